/*
 * Stand-in for the robot controller, which is a device and not part of this program. It keeps a
 * simulated robot's I/O, applies each command line it gets from a connection or from its standard
 * input, prints each command it applies, and reports its state about ten times a second to every
 * connection, in the protocol of the program's ControllerConnection.
 *
 * Start: java stubs/ControllerStandIn.java [--real] [port]   (port 30002 by default)
 * Readings can be fed with set_standard_analog_in(n, value), set_tool_analog_in(n, value) and
 * set_tool_current(amperes); --real reports a real robot instead of a simulated one.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ControllerStandIn
{
   private static final Pattern COMMAND = Pattern.compile("(\\w+)\\(([^)]*)\\)");

   private final boolean real;
   private final byte[] digitalIn = new byte[8];
   private final byte[] digitalOut = new byte[8];
   private final byte[] configurableIn = new byte[8];
   private final byte[] configurableOut = new byte[8];
   private final byte[] toolIn = new byte[2];
   private final byte[] toolOut = new byte[2];
   private final double[] analogIn = new double[4];
   private final double[] analogOut = {0.004, 0.004};
   private final byte[] analogInputRange = {1, 1, 1, 1};
   private final byte[] analogOutputDomain = {0, 0};
   private int toolOutputVoltage;
   private double toolCurrent;
   private final List<PrintWriter> connections = new CopyOnWriteArrayList<>();

   private ControllerStandIn(boolean real)
   {
      this.real = real;
   }

   public static void main(String[] args) throws Exception
   {
      boolean real = List.of(args).contains("--real");
      int port = 30002;
      for (String each : args)
      {
         if (!each.startsWith("--"))
         {
            port = Integer.parseInt(each);
         }
      }
      ControllerStandIn controller = new ControllerStandIn(real);
      ServerSocket server = new ServerSocket(port);
      System.out.println("Controller stand-in (" + (real ? "real" : "simulated") + " robot) on port " + port);
      startDaemon(() -> controller.report());
      startDaemon(() -> controller.readCommands(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))));
      while (true)
      {
         Socket socket = server.accept();
         PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
         controller.connections.add(out);
         startDaemon(() -> {
            try (socket)
            {
               controller.readCommands(new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)));
            }
            catch (IOException e)
            {
               System.out.println("Connection closed: " + e.getMessage());
            }
            controller.connections.remove(out);
         });
      }
   }

   private static void startDaemon(Runnable task)
   {
      Thread thread = new Thread(task);
      thread.setDaemon(true);
      thread.start();
   }

   private void readCommands(BufferedReader in)
   {
      try
      {
         for (String line = in.readLine(); line != null; line = in.readLine())
         {
            Matcher command = COMMAND.matcher(line.trim());
            if (command.matches())
            {
               try
               {
                  apply(command.group(1), command.group(2).split("\\s*,\\s*"));
                  System.out.println(line.trim());
               }
               catch (RuntimeException e)
               {
                  System.out.println("Not applied: " + line.trim() + " (" + e + ")");
               }
            }
            else if (!line.isBlank())
            {
               System.out.println("Unknown command: " + line.trim());
            }
         }
      }
      catch (IOException e)
      {
         System.out.println("Connection closed: " + e.getMessage());
      }
   }

   private synchronized void apply(String function, String[] args)
   {
      if (function.equals("set_tool_current"))
      {
         toolCurrent = Double.parseDouble(args[0]);
         return;
      }
      int n = Integer.parseInt(args[0]);
      switch (function)
      {
         case "set_standard_digital_out" -> digitalOut[n] = bit(args[1]);
         case "set_configurable_digital_out" -> configurableOut[n] = bit(args[1]);
         case "set_tool_digital_out" -> toolOut[n] = bit(args[1]);
         // Unlike a real controller, this stub lets a command set the digital inputs as well. On a
         // robot, the inputs follow the signals wired to them, and URScript has setters only for
         // outputs.
         case "set_standard_digital_in" -> digitalIn[n] = bit(args[1]);
         case "set_configurable_digital_in" -> configurableIn[n] = bit(args[1]);
         case "set_tool_digital_in" -> toolIn[n] = bit(args[1]);
         // The program sends a fraction of full scale; the state reports amperes or volts.
         case "set_standard_analog_out" -> analogOut[n] = analogOutputDomain[n] == 0
               ? 0.004 + 0.016 * Double.parseDouble(args[1])
               : 10.0 * Double.parseDouble(args[1]);
         case "set_analog_output_domain" -> analogOutputDomain[n] = Byte.parseByte(args[1]);
         case "set_standard_analog_input_domain" -> analogInputRange[n] = Byte.parseByte(args[1]);
         case "set_tool_analog_input_domain" -> analogInputRange[n + 2] = Byte.parseByte(args[1]);
         // This stub keeps whatever integer it is given as the tool voltage. A real controller's
         // set_tool_voltage accepts only 0, 12 or 24 volts.
         case "set_tool_voltage" -> toolOutputVoltage = n;
         case "set_standard_analog_in" -> analogIn[n] = Double.parseDouble(args[1]);
         case "set_tool_analog_in" -> analogIn[n + 2] = Double.parseDouble(args[1]);
         default -> throw new IllegalArgumentException("unknown function " + function);
      }
   }

   private static byte bit(String value)
   {
      return (byte)(Boolean.parseBoolean(value) ? 1 : 0);
   }

   private void report()
   {
      while (true)
      {
         String state = state();
         for (PrintWriter each : connections)
         {
            each.println(state);
         }
         try
         {
            Thread.sleep(100);
         }
         catch (InterruptedException e)
         {
            return;
         }
      }
   }

   private synchronized String state()
   {
      return "state real=" + real + " digitalIn=" + list(digitalIn) + " digitalOut=" + list(digitalOut)
            + " configurableIn=" + list(configurableIn) + " configurableOut=" + list(configurableOut)
            + " toolIn=" + list(toolIn) + " toolOut=" + list(toolOut)
            + " analogIn=" + list(analogIn) + " analogOut=" + list(analogOut)
            + " analogInputRange=" + list(analogInputRange) + " analogOutputDomain=" + list(analogOutputDomain)
            + " toolOutputVoltage=" + toolOutputVoltage + " toolCurrent=" + toolCurrent;
   }

   private static String list(Object values)
   {
      String text = values instanceof byte[] ? Arrays.toString((byte[])values) : Arrays.toString((double[])values);
      return text.replaceAll("[\\[\\] ]", "");
   }
}
