#!/usr/bin/env bash
# Stages the first commit's sources for both compilers: src/main/java, less the files that
# build/left-out.txt names (one path under src/main/java a line; # starts a comment).
# The compilers see only the staged tree, so a left-out file is out of their source path too.
set -euo pipefail
BASE=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cp -al "$BASE/src/main/java/." "$OUT/"
if [ -f "$BASE/build/left-out.txt" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/build/left-out.txt" | grep -v '^$' | while IFS= read -r f; do
    rm -f "$OUT/$f"
  done
fi
