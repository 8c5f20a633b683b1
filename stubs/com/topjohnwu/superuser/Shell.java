// Stand-in for libsu's com.topjohnwu.superuser.Shell (not served by a registry here). Only the
// members the app calls, answered by running a command in a local shell (sh -c).
package com.topjohnwu.superuser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class Shell {
    private Shell() {
    }

    /**
     * Whether the app's shell runs as root: true when the local shell's uid is 0, false when it is
     * another uid, null when that cannot be told.
     */
    public static Boolean isAppGrantedRoot() {
        String[] result = run("id -u");
        if (result == null || !"0".equals(result[0])) {
            return null;
        }
        return "0".equals(result[1].trim());
    }

    /** A command to run in the app's shell; exec runs it. */
    public static Job cmd(String... commands) {
        return new Job(String.join("\n", commands));
    }

    public static final class Job {
        private final String command;

        private Job(String command) {
            this.command = command;
        }

        /**
         * Each exec starts a new sh -c process, so a cd or variable set in one job is gone in the
         * next, unlike libsu, whose jobs share one long-lived shell.
         */
        public Result exec() {
            String[] result = run(command);
            return result == null ? new Result(-1, "") : new Result(Integer.parseInt(result[0]), result[1]);
        }
    }

    /** The exit code and the output lines of one command. */
    public static final class Result {
        private final int code;
        private final List<String> out;

        private Result(int code, String out) {
            this.code = code;
            this.out = out.isEmpty() ? List.of() : Arrays.asList(out.split("\n"));
        }

        public int getCode() {
            return code;
        }

        public boolean isSuccess() {
            return code == 0;
        }

        public List<String> getOut() {
            return out;
        }
    }

    /** Runs the command with sh -c; returns {exit code, stdout, stderr}, or null if it did not run. */
    private static String[] run(String command) {
        try {
            Process process = new ProcessBuilder("sh", "-c", command).start();
            process.getOutputStream().close();
            String out = read(process.getInputStream());
            String err = read(process.getErrorStream());
            if (!process.waitFor(10, TimeUnit.SECONDS)) {
                process.destroy();
                return null;
            }
            return new String[] {String.valueOf(process.exitValue()), out, err};
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
