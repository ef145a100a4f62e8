#!/bin/bash
# Builds the game and starts it in MicroEmulator's window, with the score server's stand-in
# (stubs/ScoreServer.java) on this machine and the game's HTTP requests sent to it as a proxy.
set -e
cd "$(dirname "$0")"
mvn -q package -DskipTests
PORT=${SCORE_PORT:-8099}
java stubs/ScoreServer.java "$PORT" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
sleep 2
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" -cp target/microemulator.jar:target/classes \
    org.microemu.app.Main --appclassloader system --logCallLocation false Container.GameMIDlet
