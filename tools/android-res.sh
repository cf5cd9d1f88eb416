#!/usr/bin/env bash
# Android part of the Maven build (called by exec-maven-plugin in generate-sources).
#  1. unpacks every AAR in target/aar (put there by dependency:copy-dependencies) and copies
#     its classes.jar (and libs/*.jar) into target/classes, so javac and surefire see them;
#  2. runs aapt 1 over the app's res + every AAR's res: R.java (final ids) for the app package,
#     every AAR package and the extra own packages -> target/generated-sources/r,
#     and the binary resources (+ src/main/assets) -> target/resources.ap_;
#  3. writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
# Usage: android-res.sh <basedir> <app-package> <extra-own-packages, colon-separated> [minSdk] [targetSdk]
set -euo pipefail
BASE=${1:?basedir}; APP_PKG=${2:?app package}; OWN_PKGS=${3:-}; MIN_SDK=${4:-21}; TARGET_SDK=${5:-29}
T="$BASE/target"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "android-res: installing aapt and android-framework-res with apt-get" >&2
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
  else
    echo "android-res: needs 'apt-get install aapt android-framework-res'" >&2; exit 1
  fi
fi

# Rewrites aapt-2-only idioms in a res dir so that aapt 1 accepts it.
fix_res() {
  # values: <id name="x"/> shorthand -> <item type="id" name="x"/>;
  #         a format= on an android: attr inside declare-styleable is a redefinition for aapt 1
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
  # layouts etc.: forward references "@id/x" -> "@+id/x"
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
}

rm -rf "$T/aar-x" "$T/app-res" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# "merged" manifest: the app's own, plus <uses-sdk> if it has none (Gradle would inject it;
# without it Robolectric runs the app with targetSdk 24 / minSdk 0)
MANIFEST="$T/AndroidManifest.xml"
if grep -q '<uses-sdk' "$BASE/src/main/AndroidManifest.xml"; then
  cp "$BASE/src/main/AndroidManifest.xml" "$MANIFEST"
else
  sed "0,/<application/s//<uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\" \/>\n    <application/" \
    "$BASE/src/main/AndroidManifest.xml" > "$MANIFEST"
fi

# the app's own res, fixed in a copy
cp -r "$BASE/src/main/res" "$T/app-res"; fix_res "$T/app-res"

res_args=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    fix_res "$d/res"
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/classes/META-INF" "$T/classes/module-info.class"
extra=$(printf '%s\n' "${pkgs[@]}" ${OWN_PKGS//:/ } | grep -v "^$APP_PKG\$" | sort -u | paste -sd: -)

assets=(); if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi
# -S order = priority: the app's res overrides the libraries'
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$T/app-res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# read by Robolectric's DefaultManifestFactory (4.18.1 reads exactly these three keys)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(ls "$T"/aar/*.aar | wc -l) AARs, $(( ${#res_args[@]} / 2 )) with res; R classes for $APP_PKG:$extra"
