package com.branolor.tbfy.entity;

/**
 * A sex choice of the profile picker: shown name and the code sent as UserInfo.sex (1 male, 2 female).
 */
public class SexInfoEntity {
    private String name;
    private int code;

    public SexInfoEntity(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    /**
     * The options picker shows an item by its text.
     */
    @Override
    public String toString() {
        return name;
    }
}
