#!/bin/bash
# ARouter's route tables: arouter-compiler (jetified by android-res.sh) reads the @Route and
# @Interceptor classes (Java ones as sources, Kotlin ones as compiled classes, by name), and its
# tables are compiled beside them. Run by the pom at process-classes.
set -euo pipefail
P=target/processor
CP="target/classes:$(cat target/classpath.txt)"
PROC="$P/classes:$P/arouter-annotation.jar:$P/javapoet.jar:$P/commons-lang3.jar:$P/commons-collections4.jar:$P/fastjson.jar"
JAVA=$(grep -RlE '^@(Route|Interceptor)\(' target/src --include=*.java || true)
KOTLIN=$(for f in $(grep -RlE '^@(Route|Interceptor)\(' target/src --include=*.kt || true); do
  pkg=$(sed -n 's/^package \([A-Za-z0-9_.]*\).*/\1/p' $f | head -1)
  grep -A3 -E '^@(Route|Interceptor)\(' $f | sed -n 's/.*class \([A-Za-z0-9_]*\).*/\1/p' | head -1 | sed "s/^/$pkg./"
done)
rm -rf target/generated-routes; mkdir -p target/generated-routes
[ -n "$JAVA$KOTLIN" ] || exit 0
javac -nowarn -proc:only -encoding UTF-8 -processorpath "$PROC" -AAROUTER_MODULE_NAME=app -cp "$CP" -s target/generated-routes $JAVA $KOTLIN
javac -nowarn -proc:none -encoding UTF-8 -cp "$CP" -d target/classes $(find target/generated-routes -name '*.java')
