#!/usr/bin/env bash
# Builds what the Android Gradle plugin would: with Debian's aapt, the R classes of the app and of each
# library and the resource apk, from src/main/res and the res/ of each AAR that Maven copied into
# target/aar; puts the AARs' classes into the build's classes; and tells Robolectric where the apk and
# the manifest are.
set -euo pipefail
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res)
packages=()
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r"
for file in "$target"/aar/*.aar; do
    aar=${file%.aar}
    rm -rf "$aar" && mkdir "$aar" && (cd "$aar" && jar xf "$file")
    if [ -f "$aar/classes.jar" ]; then
        (cd "$target/classes" && jar xf "$aar/classes.jar")
    fi
    if [ -d "$aar/res" ]; then
        # aapt2's short form of an id, which aapt does not read
        find "$aar/res" -path '*/values*/*.xml' -exec sed -i 's#<id name=#<item type="id" name=#' {} +
        res+=(-S "$aar/res")
        packages+=("$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
rm -rf "$target/classes/META-INF"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/app.apk" --extra-packages "$extra"
# src/main/java holds the app's Manifest class already
rm -f "$target/generated-sources/r/com/velrolia/crwcup/Manifest.java"
cat > "$target/classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$target/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.velrolia.crwcup
END
