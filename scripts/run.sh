#!/usr/bin/env bash
# Runs one of the stand-ins with the project's classes: `scripts/run.sh server` starts the stand-in server on
# 127.0.0.1 (HTTP 8081/8083/50001, IM 9903), `scripts/run.sh server host apk versionCode` also holding that APK
# as the latest release; `scripts/run.sh app` starts the app under Robolectric as a phone would and reads a
# person's input lines from standard input (see the README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/run-classpath.txt -Dmdep.includeScope=test </dev/null
cp="target/test-classes:target/classes:$(cat target/run-classpath.txt)"
case "${1:-}" in
  server) exec java -cp "$cp" standin.server.StandInServer "${2:-127.0.0.1}" "${@:3}" ;;
  app) exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Drbchat.server.host="${2:-127.0.0.1}" -cp "$cp" standin.host.Launcher ;;
  *) echo "usage: scripts/run.sh server [host [apk versionCode]] | app [host]" >&2; exit 2 ;;
esac
