#!/bin/sh
# Unpacks each AAR that maven-dependency-plugin copied into target/aar, puts its classes into
# target/classes and runs Debian's aapt once over the app's and the libraries' resources, giving
# com.branolor.tbfy.R, each library's R and target/resources.ap_ (read by Robolectric).
set -e
FRAMEWORK="$1"
mkdir -p target/classes target/generated-sources/r
RES=""
PKGS=""
for aar in target/aar/*.aar; do
    dir="${aar%.aar}"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "../$(basename "$aar")")
        if [ -f "$dir/classes.jar" ]; then
            (cd target/classes && jar xf "../../$dir/classes.jar")
        fi
        for lib in "$dir"/libs/*.jar; do
            [ -f "$lib" ] && (cd target/classes && jar xf "../../$lib")
        done
        rm -rf target/classes/META-INF
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES="$RES -S $dir/res"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then
        PKGS="${PKGS:+$PKGS:}$pkg"
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$PKGS" \
    -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -I "$FRAMEWORK" -J target/generated-sources/r -F target/resources.ap_
