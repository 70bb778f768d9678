#!/usr/bin/env bash
# Stand-in helper: runs a real local single-node Kafka broker (KRaft, 127.0.0.1:9092) for the
# program's start, from the Kafka jars on Maven Central (version pinned in stubs/kafka/pom.xml,
# = Spring Boot 3.5.16's kafka.version). Not part of the service.
#   stubs/kafka/broker.sh                  run the broker in the foreground (Ctrl-C stops it; data is
#                                          discarded unless KAFKA_STUB_DIR names a dir to keep it in)
#   stubs/kafka/broker.sh produce TOPIC    send each stdin line as one message to TOPIC
set -euo pipefail
HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
BOOT=127.0.0.1:9092

# Classpath of kafka_2.13 + deps, cached until pom.xml changes.
CPF="${TMPDIR:-/tmp}/kafka-stub-classpath.txt"
if [ ! -s "$CPF" ] || [ "$HERE/pom.xml" -nt "$CPF" ]; then
  out="$(mvn -B -q -f "$HERE/pom.xml" dependency:build-classpath -Dmdep.outputFile="$CPF" 2>&1)" \
    || { printf '%s\n' "$out" >&2; rm -f "$CPF"; exit 1; }
fi
CP="$(cat "$CPF")"

# log4j 1.x (reload4j) config: $1 = root level, $2 = System.out|System.err, $3 = file.
log4j() { printf '%s\n' "log4j.rootLogger=$1, out" \
  'log4j.appender.out=org.apache.log4j.ConsoleAppender' "log4j.appender.out.Target=$2" \
  'log4j.appender.out.layout=org.apache.log4j.PatternLayout' \
  'log4j.appender.out.layout.ConversionPattern=[%d] %p %m (%c)%n' > "$3"; }

if [ "${1:-}" = produce ]; then
  [ -n "${2:-}" ] || { echo "usage: $0 produce TOPIC < lines" >&2; exit 2; }
  L="$(mktemp)"; trap 'rm -f "$L"' EXIT; log4j WARN System.err "$L"
  java -Dlog4j.configuration="file:$L" -cp "$CP" kafka.tools.ConsoleProducer \
    --bootstrap-server "$BOOT" --topic "$2"
  exit
fi

W="${KAFKA_STUB_DIR:-$(mktemp -d -t kafka-stub.XXXXXX)}"; mkdir -p "$W"
PID=; trap 'set +e; [ -z "$PID" ] || { kill "$PID"; wait "$PID"; } 2>/dev/null; [ -n "${KAFKA_STUB_DIR:-}" ] || rm -rf "$W"' EXIT
log4j INFO System.out "$W/log4j.properties"; log4j WARN System.err "$W/tool-log4j.properties"
cat > "$W/server.properties" <<P
process.roles=broker,controller
node.id=1
controller.quorum.voters=1@127.0.0.1:9093
listeners=PLAINTEXT://127.0.0.1:9092,CONTROLLER://127.0.0.1:9093
advertised.listeners=PLAINTEXT://$BOOT
controller.listener.names=CONTROLLER
inter.broker.listener.name=PLAINTEXT
listener.security.protocol.map=CONTROLLER:PLAINTEXT,PLAINTEXT:PLAINTEXT
log.dirs=$W/data
num.partitions=1
auto.create.topics.enable=true
offsets.topic.replication.factor=1
transaction.state.log.replication.factor=1
transaction.state.log.min.isr=1
group.initial.rebalance.delay.ms=0
P
T=(java -Dlog4j.configuration="file:$W/tool-log4j.properties" -cp "$CP" kafka.tools.StorageTool)
[ -f "$W/data/meta.properties" ] ||
  "${T[@]}" format -c "$W/server.properties" -t "$("${T[@]}" random-uuid)" >&2

java -Xmx512m -Dlog4j.configuration="file:$W/log4j.properties" -cp "$CP" kafka.Kafka "$W/server.properties" &
PID=$!
trap 'exit 0' INT TERM
wait "$PID"
