#!/usr/bin/env bash
# Unpacks the library AARs onto the class path and runs Debian's aapt over the app's and the
# libraries' resources: it writes the R sources and the resource apk that Robolectric loads.
set -euo pipefail
target=$1
root=$(pwd)
exploded=$target/aar/exploded
gen=$target/generated-sources/r
rm -rf "$exploded" "$gen"
mkdir -p "$exploded" "$gen" "$target/classes" "$target/test-classes"

unpack() { # aar, name, classes dir
    local dir=$exploded/$2
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$3" 
    done
    return 0
}
for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$(basename "$aar" .aar)" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do unpack "$aar" "test-$(basename "$aar" .aar)" "$target/test-classes"; done

# aapt 1 needs three rewrites of the libraries' res.
for res in "$exploded"/*/res; do
    find "$res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
done

args=()
packages=()
for rtxt in $(for f in "$exploded"/*/R.txt; do echo "$(wc -l < "$f") $f"; done | sort -rn | awk '$1 > 0 {print $2}'); do
    dir=$(dirname "$rtxt")
    case "$dir" in */test-*) continue ;; esac
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/app.ap_" --extra-packages "$extra"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.queue.user
PROPS
