#!/usr/bin/env bash
# Base de datos de Sibamex 2.1: instala MariaDB si falta, arranca una propia en 127.0.0.1:3306
# (datos en /tmp/sibamex-mariadb, o en SIBAMEX_BD_DATOS) cuando ninguna responde ahi, y carga
# src/main/sql/sibamex.sql (borra y vuelve a crear las bases sibamex y bitacora) cuando la base
# sibamex no existe o cuando se pide con --recarga (las pruebas); el arranque conserva los datos.
set -e
raiz=$(cd "$(dirname "$0")/.." && pwd)
datos=${SIBAMEX_BD_DATOS:-/tmp/sibamex-mariadb}
socket=$datos/mariadb.sock
export PATH=$PATH:/usr/sbin:/sbin

responde() { mariadb-admin --no-defaults --protocol=tcp -h127.0.0.1 -P3306 ping >/dev/null 2>&1; }

if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq -o DPkg::Lock::Timeout=600 mariadb-server
fi

if ! responde; then
  servidor=$(command -v mariadbd || command -v mysqld)
  mkdir -p "$datos"
  if [ ! -d "$datos/datos/mysql" ]; then
    mariadb-install-db --no-defaults --user=root --datadir="$datos/datos" >"$datos/instalacion.log" 2>&1
  fi
  setsid "$servidor" --no-defaults --user=root --datadir="$datos/datos" --socket="$socket" \
    --bind-address=127.0.0.1 --port=3306 --pid-file="$datos/mariadb.pid" \
    --log-error="$datos/mariadb.log" </dev/null >/dev/null 2>&1 &
  for i in $(seq 60); do
    responde && break
    sleep 1
  done
  responde || { echo "MariaDB no arranco: $datos/mariadb.log" >&2; exit 1; }
fi

# root entra por el socket de la base propia, o por el del sistema cuando la que responde es otra.
cliente() {
  if [ -S "$socket" ]; then mariadb --no-defaults --socket="$socket" -uroot "$@"; else mariadb -uroot "$@"; fi
}
if [ "${1:-}" = "--recarga" ] || ! cliente -e "use sibamex" 2>/dev/null; then
  cliente <"$raiz/src/main/sql/sibamex.sql"
fi
echo "Base de datos lista en 127.0.0.1:3306"
