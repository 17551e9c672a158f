#!/bin/sh
# The app's start: runs the content server's stand-in on a free port with the demo data, starts
# the app (class Start, under Robolectric) against it for the username given (demo when none),
# and stops the server. The screens are written to target/screens/.
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
rm -f target/server.txt
java -cp "target/test-classes:$(cat target/classpath.txt)" contentserver.ContentServer 0 stubs/data > target/server.txt &
SERVER=$!
trap 'kill $SERVER' EXIT
while [ ! -s target/server.txt ]; do sleep 0.2; done
mvn -q -B surefire:test -Dtest=Start -Dserver="$(sed -n 's/Content server at //p' target/server.txt)" -Dusername="${1:-demo}"
