#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources): android-res.sh <basedir> <target>.
# Puts every AAR's classes into target/classes, makes R from src/main/res and the AARs'
# resources with Debian's aapt, and writes the file through which Robolectric finds them.
# Jars of SDKs still built on the old support library go to target/aars/support/ for jarjar.
set -euo pipefail
base=$1
target=$2
aars=$target/aars
mkdir -p "$aars/support" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
packages=()
IFS=: read -r -a list < "$target/aars.txt" || true
for aar in "${list[@]}"; do
    name=$(basename "$aar" .aar)
    dir=$aars/$name
    rm -rf "$dir"
    unzip -oq "$aar" -d "$dir"
    case "$name" in
        library-0.4.3|OneSignal-*|audience-network-sdk-*)
            [ -f "$dir/classes.jar" ] && cp "$dir/classes.jar" "$aars/support/$name.jar" ;;
        *)
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -f "$jar" ] && unzip -oq "$jar" -d "$target/classes" -x 'META-INF/*'
            done ;;
    esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.velrovia.cricketbdlivet
PROPS
