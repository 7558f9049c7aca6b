#!/usr/bin/env bash
# Recomputes build/out-of-build.txt, the list of src/main/java files that don't compile yet.
#
#   build/out-list.sh            keep the list; move every file that fails to compile onto it
#   build/out-list.sh --all      try every file again, then as above
#   build/out-list.sh FILE...    try these listed files again (paths relative to src/main/java)
#
# Each round compiles (kotlinc, then javac) and moves the files with errors onto the list,
# until the build compiles. The first error of each file moved is written to
# target/out-list-reasons.txt. Extra Maven options can be given in MVN_OPTS.
set -euo pipefail
cd "$(dirname "$0")/.."
LIST=build/out-of-build.txt
touch "$LIST"
if [ "${1:-}" = "--all" ]; then
  : > "$LIST"
elif [ $# -gt 0 ]; then
  for f in "$@"; do grep -vxF "$f" "$LIST" > "$LIST.tmp" || true; mv "$LIST.tmp" "$LIST"; done
fi
mkdir -p target
: > target/out-list-reasons.txt
skip=""
for round in $(seq 1 60); do
  log=target/out-list-round.log
  # no class of an earlier round may stand in for a file that is now on the list
  rm -rf target/classes/com/velmeren target/classes/common target/classes/com/adyen/clientencryption
  if mvn -o -B compile -Dmaven.compiler.maxerrs=100000 $skip ${MVN_OPTS:-} > "$log" 2>&1; then
    sort -u "$LIST" -o "$LIST"
    echo "out-list.sh: the build compiles; $(wc -l < "$LIST") files on $LIST"
    exit 0
  fi
  cp "$log" target/out-list-round$round.log
  # after the first round only the sources change: skip aapt and the shims
  skip="-Dexec.skip=true"
  errs=$( { grep -E '^\[ERROR\] /[^:]+/generated-sources/in-build/[^:]+\.(kt|java)' "$log" | sed -E 's#^\[ERROR\] [^ ]*/generated-sources/in-build/##' || true;
            grep -oE 'While analysing /[^:]+/generated-sources/in-build/[^:]+\.kt:.*' "$log" | sed -E 's#While analysing [^ ]*/generated-sources/in-build/##' || true; } )
  files=$(sed -E 's#^([^:]+\.(kt|java)).*#\1#' <<<"$errs" | sed '/^$/d' | sort -u)
  if [ -z "$files" ]; then
    echo "out-list.sh: the build fails outside src/main/java:" >&2
    grep -E '^\[ERROR\]' "$log" | head -40 >&2
    exit 1
  fi
  for f in $files; do
    echo "$f" >> "$LIST"
    grep -m1 -F "$f" <<<"$errs" >> target/out-list-reasons.txt || true
  done
  bash build/sources.sh . target/generated-sources/in-build > /dev/null
  echo "out-list.sh: round $round: $(wc -l <<<"$files") files moved onto the list"
done
echo "out-list.sh: no fixed point after 60 rounds" >&2
exit 1
