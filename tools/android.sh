#!/usr/bin/env bash
# Android build steps Maven has no plugin for here: unpack the AARs that copy-dependencies
# fetched (classes into the class folders), then run Debian's aapt once to make R and the
# resource table that Robolectric loads.
# Usage: tools/android.sh <build dir> <framework-res.apk>
set -euo pipefail
T=$1
FRAMEWORK=$2
BASE=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/generated-sources/r"

unpack() { # <aar> <class folder>
    local name dir
    name=$(basename "$1" .aar)
    dir="$T/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$1" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # exit 11: the jar holds nothing but META-INF (support-v4 is such an empty umbrella)
        [ ! -f "$jar" ] || unzip -qo "$jar" -d "$2" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]
    done
}

res_args=(-S "$BASE/src/main/res")
packages=com.alreza.yunmaiattence
for aar in "$T"/aars/main/*.aar; do
    unpack "$aar" "$T/classes"
    dir="$T/aar/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
for aar in "$T"/aars/test/*.aar; do
    [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" "${res_args[@]}" \
    -J "$T/generated-sources/r" --extra-packages "$packages" -F "$T/resources.ap_"
