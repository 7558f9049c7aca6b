#!/usr/bin/env bash
# Android resource step for a Maven build (run by exec-maven-plugin in generate-sources).
#
#   android-res.sh BASEDIR BUILDDIR MAIN_AARS_FILE ALL_AARS_FILE EXTRA_APP_PACKAGES
#
# MAIN_AARS_FILE / ALL_AARS_FILE: one line, ':'-separated .aar paths, written by
# maven-dependency-plugin:build-classpath (includeTypes=aar) for the runtime and the test
# scope; the order is the pom's declaration order and gives resource priority (first wins).
# EXTRA_APP_PACKAGES: ':'-separated packages that get an R class besides the manifest's
# package (every AAR's own package is added automatically).
#
# Produces:
#   BUILDDIR/android/aar/<name>/             unzipped AARs (res/ sanitised for aapt 1)
#   BUILDDIR/classes/, BUILDDIR/test-classes/ classes.jar + libs/*.jar of main / test-only AARs
#   BUILDDIR/generated-sources/aapt/          R.java for the app and all extra packages
#   BUILDDIR/android/resources.ap_            binary resource APK (for Robolectric)
#   BUILDDIR/test-classes/com/android/tools/test_config.properties
set -euo pipefail

BASEDIR=$1 BUILDDIR=$2 MAIN_AARS_FILE=$3 ALL_AARS_FILE=$4 EXTRA_APP_PACKAGES=${5:-}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

OUT=$BUILDDIR/android
GEN=$BUILDDIR/generated-sources/aapt
command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$OUT" "$GEN"
mkdir -p "$OUT/aar" "$OUT/fix/res/values" "$GEN" "$BUILDDIR/classes" "$BUILDDIR/test-classes/com/android/tools"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
main_aars=$(split "$MAIN_AARS_FILE")
all_aars=$(split "$ALL_AARS_FILE")

res_dirs=()          # AAR res dirs in priority order
packages=()          # AAR packages (need their own R)
for aar in $all_aars; do
  # <group-last-segment>_<artifact>-<version>, e.g. appcompat_appcompat-1.3.1
  name=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")_$(basename "$aar" .aar)
  dir=$OUT/aar/$name
  unzip -q -o "$aar" -d "$dir"
  # classes: main-scope AARs into target/classes, test-only AARs into target/test-classes
  if grep -qxF "$aar" <<<"$main_aars"; then dest=$BUILDDIR/classes; else dest=$BUILDDIR/test-classes; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 2> >(grep -v 'caution: excluded' >&2)
    unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null >> "$OUT/kotlin_modules.txt" || true
  done
  # only main-scope AARs take part in resource linking (test AARs have no resources we need)
  if [ "$dest" = "$BUILDDIR/classes" ]; then
    [ -d "$dir/res" ] && res_dirs+=("$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

# all AAR classes share one folder: two equal META-INF/x.kotlin_module names would hide one
# module's top-level Kotlin functions from kotlinc
dups=$(sort "$OUT/kotlin_modules.txt" 2>/dev/null | uniq -d)
[ -z "$dups" ] || { echo "android-res.sh: clashing Kotlin module files: $dups" >&2; exit 1; }

# aapt 1 (API 29 tools) vs resources written for aapt2:
#  - <attr format=".." name="android:foo"/> inside declare-styleable -> "already defined": drop format
#  - <id name="x"/> shorthand -> not known to aapt 1: write <item type="id" name="x"/>
for d in "${res_dirs[@]}"; do
  find "$d" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
done
#  - forward references "@id/x" before "@+id/x" in the same layout fail in aapt 1:
#    declare every @+id up front in an extra values file
all_res=("$APP_RES" "${res_dirs[@]}")
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${all_res[@]}" | sed 's#@+id/##' | sort -u |
    sed -E 's#(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$OUT/fix/res/values/aapt_fix_ids.xml"

extra=$(printf '%s\n' ${EXTRA_APP_PACKAGES//:/ } "${packages[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)

args=(package -f --auto-add-overlay --no-version-vectors
      -M "$MANIFEST" -I "$FRAMEWORK_RES"
      -S "$APP_RES")
for d in "${res_dirs[@]}"; do args+=(-S "$d"); done
args+=(-S "$OUT/fix/res")
[ -d "$APP_ASSETS" ] && args+=(-A "$APP_ASSETS")
args+=(-m -J "$GEN" --extra-packages "$extra" -F "$OUT/resources.ap_")

echo "$AAPT ${args[*]}" > "$OUT/aapt-command.txt"
if ! "$AAPT" "${args[@]}" > "$OUT/aapt.log" 2>&1; then
  grep -v 'warning' "$OUT/aapt.log" >&2 || true
  echo "android-res.sh: aapt failed, see $OUT/aapt.log" >&2
  exit 1
fi

cat > "$BUILDDIR/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
EOF
echo "android-res.sh: ${#res_dirs[@]} AAR res dirs, R for $(( $(tr -cd ':' <<<"$extra" | wc -c) + 2 )) packages, $(du -k "$OUT/resources.ap_" | cut -f1) KiB resources.ap_"
