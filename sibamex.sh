#!/usr/bin/env bash
# Arranca Sibamex 2.1 en este equipo: la base de datos (MariaDB con el esquema), los sustitutos del
# servidor de cifrado y del servidor de chat cuando no estan corriendo, la carpeta de trabajo
# (trabajo/, llenada desde config/ la primera vez) y el programa.
set -e
cd "$(dirname "$0")"
raiz=$(pwd)
if ! command -v mvn >/dev/null 2>&1; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq maven
fi
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
cp="$raiz/target/classes:$(cat target/classpath.txt)"
bash scripts/bd.sh
escucha() { (exec 3<>/dev/tcp/127.0.0.1/$1) 2>/dev/null; }
mkdir -p trabajo/archivos/pm trabajo/archivos/mesa trabajo/archivos/cedes trabajo/archivos/cheques trabajo/archivos/remesas trabajo/archivos/banca
escucha 8950 || java -cp "$cp" cifrado.ServidorCifrado 8950 TOKEN0001 &
escucha 5222 || java -cp "$cp" chat.ServidorChat 5222 &
cp -n config/sibamex.linux.cfg config/sibamex.linux.usuario.cfg trabajo/
sleep 1
cd trabajo
java --add-exports java.sql.rowset/com.sun.rowset=ALL-UNNAMED -Djdk.net.hosts.file="$raiz/target/hosts" \
  -cp "$cp" general.Aplicacion
