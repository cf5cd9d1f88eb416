#!/usr/bin/env bash
# Developer aid: compile-checks the given sources (and what they reference) without Maven,
# into a throw-away folder. Needs one earlier `mvn -B generate-sources` (target/cp.txt is
# written by `mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt`).
# Usage: tools/check.sh FILE... (prints javac's errors)
cd "$(dirname "$0")/.." || exit 1
out=$(mktemp -d)
javac -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 -d "$out" \
  -cp "$(cat target/cp.txt):target/classes" \
  -sourcepath src/main/java:stubs/java:target/generated-sources/r -implicit:none "$@" 2>&1
rc=$?; rm -rf "$out"; exit $rc
