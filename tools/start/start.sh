#!/usr/bin/env bash
# The start command: builds the app (and its test class path, which holds Robolectric), then runs
# ru.pelraro.start.StartApp with the data file for the mail server stand-in and the other
# arguments (see StartApp and the README):
#   tools/start/start.sh stubs/standin/mailserver/sample-data.json [--activity CLASS --extra NAME=VALUE ...]
set -euo pipefail
cd "$(dirname "$0")/../.."
[ $# -ge 1 ] || { echo "usage: tools/start/start.sh DATA.json [StartApp options]" >&2; exit 2; }
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/start-cp.txt -Dmdep.includeScope=test
cp="target/classes:target/test-classes:$(cat target/start-cp.txt)"
mkdir -p target/start-classes
javac -nowarn -d target/start-classes -cp "$cp" tools/start/java/ru/pelraro/start/StartApp.java
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/start-classes:$cp" ru.pelraro.start.StartApp "$@"
