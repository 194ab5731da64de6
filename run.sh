#!/usr/bin/env bash
# Builds the program and starts it in the MicroEmulator phone window, with the page-server
# stand-in (python3's http.server over stubs/pages on 127.0.0.1:8000).
# Settings (Java system properties, passed on with JAVA_OPTS):
#   webclient.server  the page the program fetches (default http://127.0.0.1:8000/start.txt)
#   camera.picture    a picture file the camera stand-in returns as its snapshot
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/cp.txt
python3 -m http.server 8000 --bind 127.0.0.1 --directory stubs/pages >/dev/null 2>&1 &
trap 'kill $!' EXIT
java -Dwebclient.server=http://127.0.0.1:8000/start.txt -Dvideo.snapshot.encodings=encoding=png $JAVA_OPTS \
    -cp target/classes:$(cat target/cp.txt) org.microemu.app.Main \
    --rms file --appclassloader system ported.cn.uc.application.app.WebClient
