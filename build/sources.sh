#!/usr/bin/env bash
# The sources in the build (run by exec-maven-plugin in generate-sources).
#
#   sources.sh BASEDIR OUTDIR
#
# Links every file of BASEDIR/src/main/java into OUTDIR except
#  - the files listed in BASEDIR/build/out-of-build.txt (one path a line, relative to
#    src/main/java; '#' starts a comment): files that don't compile yet, mirrored in the README;
#  - the decompiled flat R$*.java classes: aapt's R replaces them, their numbers are kept in
#    src/main/res/values/public.xml.
# javac and kotlinc both compile OUTDIR, so both see the same set of files.
set -euo pipefail
BASEDIR=$1 OUT=$2
SRC=$BASEDIR/src/main/java
LIST=$BASEDIR/build/out-of-build.txt
rm -rf "$OUT"
mkdir -p "$OUT"
out_list=$(sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$LIST" 2>/dev/null | sort -u)
missing=$(comm -23 <(echo "$out_list" | sed '/^$/d') <(cd "$SRC" && find . -type f | sed 's#^\./##' | sort))
[ -z "$missing" ] || { echo "sources.sh: out-of-build.txt names files that don't exist:" >&2; echo "$missing" >&2; exit 1; }
n=0
while IFS= read -r f; do
  case "$f" in */R\$*.java) continue;; esac
  mkdir -p "$OUT/$(dirname "$f")"
  ln "$SRC/$f" "$OUT/$f" 2>/dev/null || cp "$SRC/$f" "$OUT/$f"
  n=$((n + 1))
done < <(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort | comm -23 - <(echo "$out_list"))
echo "sources.sh: $n files in the build, $(echo "$out_list" | sed '/^$/d' | wc -l) on build/out-of-build.txt"
