#!/bin/bash
# Lays target/src: a link to each source file of the folders and files named in tools/packages.txt
# (less those behind a leading !), and to every file under stubs/. Both compilers read that tree.
set -euo pipefail
rm -rf target/src; mkdir -p target/src
link() { for f in $(cd "$1" && find $2 -type f \( -name '*.java' -o -name '*.kt' \) 2>/dev/null); do
  mkdir -p target/src/$(dirname $f); ln -sf "$PWD/$1/$f" target/src/$f; done; }
grep -v -e '^#' -e '^!' -e '^$' tools/packages.txt | while read -r p; do link src/main/java "$p"; done
{ grep '^!' tools/packages.txt || true; } | cut -c2- | while read -r p; do rm -rf target/src/$p; done
[ -d stubs ] && link stubs . || true
