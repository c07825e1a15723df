#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AARs on the class paths, makes R with
# Debian's aapt from the app's and the AARs' resources, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-res"
res=() packages=()
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" classes.jar -d "$t/aar-res/$name" 2>/dev/null &&
        unzip -qo "$t/aar-res/$name/classes.jar" -d "$t/classes"
    unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$t/aar-res/$name" 2>/dev/null || true
    [ -d "$t/aar-res/$name/res" ] && res+=(-S "$t/aar-res/$name/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar-res/$name/AndroidManifest.xml" | head -1)")
done
for aar in "$t"/test-aar/*.aar; do
    unzip -qo "$aar" classes.jar -d "$t/test-aar"
    unzip -qo "$t/test-aar/classes.jar" -d "$t/test-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.valtelor.changer.aas
EOF
