/*
 * Runs a batch of commands in one sh process and returns its exit code, the values from stdout
 * lines that mention Processor, and all stderr text. The commands are written to the shell's stdin
 * followed by exit. The code then reads both output streams and waits for the process to end.
 * Streams are closed and the process destroyed whatever happens.
 */
package com.mivaro.newstatistics.tools;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ShellUtils {

    /**
     * result stays -1 when nothing ran or the run failed before waitFor returned.
     */
    public static final class CommandResult {
        public String errorMsg;
        public int result;
        public String successMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }

    public static CommandResult execCommand(String[] commands) {
        // Null or empty input returns -1 with both messages null, without starting a shell.
        if (commands == null || commands.length == 0) {
            return new CommandResult(-1, null, null);
        }
        int result = -1;
        Process process = null;
        DataOutputStream os = null;
        BufferedReader successReader = null;
        BufferedReader errorReader = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, and each command is sent as one line encoded in the
                // platform charset.
                if (command != null) {
                    os.write(command.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            // Without this exit, the shell would keep reading stdin and waitFor would not return.
            os.writeBytes("exit\n");
            os.flush();
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();
            // collected from the output but not part of the result
            StringBuilder architecture = new StringBuilder();
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            final BufferedReader errReader = errorReader;
            final StringBuilder errBuilder = errorMsg;
            Thread errorThread = new Thread() {
                @Override
                public void run() {
                    try {
                        String errLine;
                        while ((errLine = errReader.readLine()) != null) {
                            // Error lines are joined without newlines.
                            errBuilder.append(errLine);
                        }
                    } catch (IOException e) {
                        StatisticLogger.errorWithThrowable("ShellUtils", e.toString(), e);
                    }
                }
            };
            errorThread.start();
            String line;
            while ((line = successReader.readLine()) != null) {
                if (line.contains("Processor") && line.contains(":")) {
                    // Keeps only the trimmed text after the first colon, so "Processor : X"
                    // appends "X". Matching lines are joined with no separator.
                    line = line.substring(line.indexOf(":") + 1).trim();
                    successMsg.append(line);
                }
                if (line.contains("architecture") && line.contains(":")) {
                    architecture.append(line.substring(line.indexOf(":") + 1).trim());
                }
            }
            errorThread.join();
            result = process.waitFor();
        } catch (IOException e) {
            StatisticLogger.errorWithThrowable("ShellUtils", e.toString(), e);
        } catch (Exception e) {
            StatisticLogger.errorWithThrowable("ShellUtils", e.toString(), e);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successReader != null) {
                    successReader.close();
                }
                if (errorReader != null) {
                    errorReader.close();
                }
            } catch (IOException e) {
                StatisticLogger.errorWithThrowable("ShellUtils", e.toString(), e);
            }
            if (process != null) {
                process.destroy();
            }
        }
        // If an exception struck before the builders were created, both messages come back null.
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(),
                errorMsg != null ? errorMsg.toString() : null);
    }
}
