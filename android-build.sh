#!/usr/bin/env bash
# Android glue for a plain Maven build; Maven runs it in generate-sources (exec-maven-plugin),
# after maven-dependency-plugin has copied every AAR to target/aar/<scope>/.
#  1. unpacks each AAR; puts its classes.jar (and libs/*.jar) into target/classes
#     (test-scoped AARs such as androidx.test:monitor into target/test-classes);
#  2. patches the AARs' resources where aapt v1 is stricter than aapt2;
#  3. runs aapt: R.java for the app and every AAR package, and the resource apk target/resources.ap_;
#  4. writes com/android/tools/test_config.properties, which tells Robolectric where that apk is.
# Needs: apt-get install aapt android-framework-res   (Debian)
set -euo pipefail

basedir=$(cd "$(dirname "$0")" && pwd)
target="$basedir/target"
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest="$basedir/src/main/AndroidManifest.xml"
# extract ZIP DIR: unzip if the machine has it (fast), else the JDK's jar tool
extract() {
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$1"); fi
}

if ! command -v "$aapt" >/dev/null || [ ! -f "$framework" ]; then
  echo "android-build.sh: needs aapt and $framework: apt-get install aapt android-framework-res" >&2
  exit 1
fi

unpacked="$target/aar-unpacked"
gen="$target/generated-sources/r"
rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=(-S "$basedir/src/main/res")
[ -d "$basedir/src/main/assets" ] && asset_args=(-A "$basedir/src/main/assets") || asset_args=()
packages=()

shopt -s nullglob
for scope_dir in "$target"/aar/*/; do
  scope=$(basename "$scope_dir")
  for aar in "$scope_dir"*.aar; do
    name=$(basename "$aar" .aar)
    dir="$unpacked/$name"
    mkdir -p "$dir"
    extract "$aar" "$dir"

    # classes: test-scoped AARs go to the test class path only
    if [ "$scope" = test ]; then out="$target/test-classes"; else out="$target/classes"; fi
    for lib in "$dir"/classes.jar "$dir"/libs/*.jar; do
      extract "$lib" "$out"
    done
    rm -f "$out/META-INF/MANIFEST.MF"
    [ "$scope" = test ] && continue

    # resources: aapt v1 does not know <id name=".."/>, refuses a format on android: attrs
    # in a declare-styleable, and wants an id declared before a plain @id/ reference.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path "$dir/res/values*" -name '*.xml' -print0 | xargs -0 -r sed -i \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
        -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g'
      find "$dir/res" -name '*.xml' ! -path "$dir/res/values*" -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
      res_args+=(-S "$dir/res")
    fi
    [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  done
done

app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | { grep -vx "$app_package" || true; } | paste -sd: -)

# First -S wins on a clash: the app's own res, then the libraries'; --auto-add-overlay lets the
# later directories add resources rather than only override them.
"$aapt" package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
EOF
echo "android-build.sh: R for $app_package and $(echo "$extra" | tr ':' '\n' | wc -l) library packages; $target/resources.ap_"
