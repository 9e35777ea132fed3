#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unpacks the AARs
# that maven-dependency-plugin copied to target/aars, puts their classes where javac and surefire
# look, and builds R and the resource package with Debian's aapt for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target

unpack() { # $1: main or test, $2: the class folder
    [ -d "$target/aars/$1" ] || return 0
    mkdir -p "$2"
    for aar in "$target/aars/$1"/*.aar; do
        dir=${aar%.aar}
        [ -f "$dir/.unpacked" ] && continue
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for lib in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$lib" ] && (cd "$2" && jar xf "$lib")
        done
        rm -rf "$2/META-INF"
        touch "$dir/.unpacked"
    done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

# aapt: the app's resources first, then each library's; R for the app and for every library
# package that has resources of its own.
res=(-S src/main/res)
packages=()
for dir in "$target"/aars/main/*/; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
# Libraries load their own assets (betterpickers its fonts), so theirs join the app's.
rm -rf "$target/assets" && mkdir -p "$target/assets"
for dir in "$target"/aars/main/*/assets src/main/assets; do
    [ -d "$dir" ] && cp -r "$dir"/. "$target/assets"
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/ugotaxi.ap_" \
    --extra-packages "$extra" "${res[@]}" -A "$target/assets"
# The committed Manifest.java is the app's copy of what aapt writes for the C2D_MESSAGE permission.
rm -f "$target/generated-sources/r/com/ixvadex/ugotaxi/Manifest.java"

# Robolectric finds the manifest and the resource package through this file.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/ugotaxi.ap_
android_custom_package=com.ixvadex.ugotaxi
PROPS
