package raltatia.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class archivoBat {
        public archivoBat(String args) {
          try {
            // Starts the command, split on white space as Runtime.exec does, with its error output
            // joined to its standard output, and copies both to the console until readLine returns
            // null, so the constructor blocks until the process closes its output.
            Process proc = new ProcessBuilder(args.trim().split("\\s+")).redirectErrorStream(true).start();
            BufferedReader proc1StdOut =
          	  new BufferedReader(new InputStreamReader(proc.getInputStream()));
            while (true) {
              String line1StdOut = proc1StdOut.readLine();
              if (line1StdOut == null) break;
              System.out.println(line1StdOut);
            }
            proc1StdOut.close();
          } catch (IOException e) {e.printStackTrace(); }
        }
}
