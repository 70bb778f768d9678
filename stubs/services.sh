#!/usr/bin/env bash
# Installs (when missing) and starts the real MariaDB and Redis that the program and its tests use,
# and creates the database ai_collect with the user ai/ai. Run as root on Debian.
set -euo pipefail
if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server redis-server >/dev/null
fi
service mariadb start >/dev/null
redis-cli ping >/dev/null 2>&1 || redis-server --daemonize yes --save '' >/dev/null
mariadb -e "CREATE DATABASE IF NOT EXISTS ai_collect CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'ai'@'127.0.0.1' IDENTIFIED BY 'ai';
CREATE USER IF NOT EXISTS 'ai'@'localhost' IDENTIFIED BY 'ai';
GRANT ALL ON ai_collect.* TO 'ai'@'127.0.0.1';
GRANT ALL ON ai_collect.* TO 'ai'@'localhost';"
