package raltatia.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class archivoBat {
        public archivoBat(String args) {
          try {
            // Starts the command and copies its standard output to the console until readLine
            // returns null, so the constructor blocks until the process closes its output.
            Process proc = Runtime.getRuntime().exec(args);
            BufferedReader proc1StdOut =
          	  new BufferedReader(new InputStreamReader(proc.getInputStream()));
            while (true) {
              String line1StdOut = proc1StdOut.readLine();
              if (line1StdOut == null) break;
              System.out.println(line1StdOut);
            }
          } catch (IOException e) {e.printStackTrace(); }
        }
}
