/** Replacement (stubs/) for the unserved OkGo 3 library: download records (Progress) kept in a serialized file in the app's files dir. */
package com.lzy.okgo.db;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private LinkedHashMap<String, Progress> records;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Records live in this single serialized file, whereas OkGo's DownloadManager keeps them in a
     * table of its SQLite database; here a file that fails to load is only logged and the records
     * start empty.
     */
    private File file() {
        return new File(OkGo.getInstance().getContext().getFilesDir(), "okgo_download.ser");
    }

    @SuppressWarnings("unchecked")
    private LinkedHashMap<String, Progress> records() {
        if (records == null) {
            records = new LinkedHashMap<>();
            File f = file();
            if (f.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                    records = (LinkedHashMap<String, Progress>) in.readObject();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return records;
    }

    private void write() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeObject(records);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized List<Progress> getAll() {
        return new ArrayList<>(records().values());
    }

    /** Inserts or updates the record of progress.tag and writes the file. */
    public synchronized void replace(Progress progress) {
        records().put(progress.tag, progress);
        write();
    }

    public synchronized void delete(String tag) {
        if (records().remove(tag) != null) write();
    }
}
