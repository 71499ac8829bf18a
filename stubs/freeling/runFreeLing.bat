#!/usr/bin/env bash
# Stand-in for Windows' cmd running runFreeLing.bat: found on PATH by html2ln's
# Runtime.exec("runFreeLing.bat"), it reads the batch of that name that html2ln wrote in the
# working directory. Echo lines are echoed, set lines set their variable, and any other line runs
# as a command with its < and > redirections. Quoted file names stay as written (on Linux the
# project's Windows paths are names with backslashes); an unquoted .\dir\name (the FreeLing
# install: .\bin\analyzer, .\config\...) is looked up in the working directory, else beside this
# script.
aqui=$(cd "$(dirname "$0")" && pwd)

ejecutar() {
	local resto=$1 palabra modo entrada="" salida="" citada
	local -a orden=()
	while :; do
		resto=${resto#"${resto%%[! ]*}"}
		[ -z "$resto" ] && break
		modo=""
		case "$resto" in
			"<"*) modo="<"; resto=${resto:1} ;;
			">"*) modo=">"; resto=${resto:1} ;;
		esac
		citada=0
		if [ "${resto:0:1}" = '"' ]; then
			resto=${resto:1}
			palabra=${resto%%\"*}
			resto=${resto#*\"}
			citada=1
		else
			palabra=${resto%% *}
			resto=${resto#"$palabra"}
		fi
		if [ $citada = 0 ] && [ "${palabra:0:2}" = '.\' ]; then
			palabra=${palabra//\\//}
			[ -e "$palabra" ] || palabra="$aqui/${palabra#./}"
		fi
		case "$modo" in
			"<") entrada=$palabra ;;
			">") salida=$palabra ;;
			*) orden+=("$palabra") ;;
		esac
	done
	"${orden[@]}" < "${entrada:-/dev/stdin}" > "${salida:-/dev/stdout}"
}

while IFS= read -r linea || [ -n "$linea" ]; do
	linea=${linea%$'\r'}
	case "$linea" in
		"echo "*) linea=${linea#echo }; echo "${linea#"${linea%%[! ]*}"}" ;;
		"set "*) linea=${linea#set }; export "${linea%%=*}=${linea#*=}" ;;
		"") ;;
		*) ejecutar "$linea" ;;
	esac
done < runFreeLing.bat
