#!/bin/sh
# Runs once before compiling: unpacks the AARs that Maven copied to target/aars, puts their
# classes and jars on the class path (target/classes), rewrites the aapt2 form <id name="x"/> that
# Debian's aapt can't read, then writes R for the app and every library package and the resources
# package that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
top=$(pwd)
mkdir -p target/classes target/generated-sources/r
for file in target/aars/*.aar; do
    aar=target/aar/$(basename "$file" .aar)
    mkdir -p "$aar"
    (cd "$aar" && jar xf "$top/$file")
done
res=""
packages=""
for aar in target/aar/*/; do
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
        if [ -f "$jar" ]; then
            (cd target/classes && jar xf "$top/$jar")
        fi
    done
    if [ -d "$aar/res" ]; then
        find "$aar/res" -path '*values*' -name '*.xml' \
            -exec sed -i 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
        res="$res -S $aar/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "${packages#:}" -F target/resources.ap_
