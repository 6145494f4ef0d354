/*
 * Keeps a background link to the robot controller. start records a new connection as current and
 * runs it on a daemon thread. The thread's loop connects, turns each "state" line into a fresh
 * RobotState by reflection and publishes it to the recipe. When the socket ends or fails, it
 * clears the command writer, waits a second and tries again. send writes through the current
 * connection's writer, so it works only while that thread holds an open socket.
 */
package com.ur.monitor;

import com.ur.lang.react.Recipe;
import com.ur.util.logging.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The program's connection to the robot controller. It reads the controller's state lines
 * ("state real=false digitalIn=0,1,... toolCurrent=0.25") into RobotState and feeds the recipe,
 * and carries the command lines the program sends. While no controller answers it tries again
 * every second.
 */
public class ControllerConnection implements Runnable
{
   private static final String STATE = "state";
   /**
    * The connection started last: the one command lines go through.
    */
   private static volatile ControllerConnection current;

   private final String host;
   private final int port;
   private final Recipe<RobotState> robotStateRecipe;
   private volatile PrintWriter commands;

   private ControllerConnection(String host, int port, Recipe<RobotState> robotStateRecipe)
   {
      this.host = host;
      this.port = port;
      this.robotStateRecipe = robotStateRecipe;
   }

   public static void start(String host, int port, Recipe<RobotState> robotStateRecipe)
   {
      ControllerConnection connection = new ControllerConnection(host, port, robotStateRecipe);
      // Set before the thread starts, so send targets this connection even if an earlier one still
      // runs; send throws until its socket opens.
      current = connection;
      Thread thread = new Thread(connection, "controller connection");
      // Daemon, so the endless retry loop does not keep the JVM alive.
      thread.setDaemon(true);
      thread.start();
   }

   /**
    * Writes one command line to the controller.
    *
    * @throws IllegalStateException when no controller is connected or the line could not be written
    */
   public static void send(String line)
   {
      // Read once into a local, so a reconnect clearing commands between the check and the write
      // cannot cause a NullPointerException.
      PrintWriter out = current == null ? null : current.commands;
      if (out == null)
      {
         throw new IllegalStateException("Not connected to the controller: " + line);
      }
      out.println(line);
      // PrintWriter swallows IOExceptions, so checkError is how a failed write shows up.
      if (out.checkError())
      {
         throw new IllegalStateException("Could not send to the controller: " + line);
      }
   }

   @Override
   public void run()
   {
      // Only the first failure in a row is logged, so an absent controller gives one line rather
      // than one per second.
      boolean toldUnreachable = false;
      while (true)
      {
         try (Socket socket = new Socket(host, port))
         {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // Auto-flush, so each println reaches the socket at once.
            commands = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            Log.info("Connected to the controller at " + host + ":" + port);
            toldUnreachable = false;
            for (String line = in.readLine(); line != null; line = in.readLine())
            {
               try
               {
                  // Other lines are ignored; the trailing space keeps a word like "stateX" from
                  // matching.
                  if (line.startsWith(STATE + " "))
                  {
                     robotStateRecipe.publish(parse(line));
                  }
               }
               catch (ReflectiveOperationException | RuntimeException e)
               {
                  // A bad line is logged and skipped; the connection stays open.
                  Log.error("Unreadable state from the controller: " + line, e);
               }
            }
            Log.error("The controller at " + host + ":" + port + " closed the connection");
         }
         catch (IOException e)
         {
            if (!toldUnreachable)
            {
               Log.error("No controller at " + host + ":" + port + ": " + e.getMessage());
               toldUnreachable = true;
            }
         }
         // Cleared after each socket ends or fails, so send throws during the wait instead of
         // writing to a closed socket.
         commands = null;
         try
         {
            Thread.sleep(1000);
         }
         catch (InterruptedException e)
         {
            // An interrupt during the wait ends the thread.
            return;
         }
      }
   }

   /**
    * Each field=value pair sets the RobotState field of that name; arrays are comma-separated.
    */
   private static RobotState parse(String line) throws ReflectiveOperationException
   {
      // A fresh object with zero defaults, so fields missing from the line stay zero rather than
      // keeping the previous report's values.
      RobotState state = new RobotState();
      for (String pair : line.substring(STATE.length()).trim().split("\\s+"))
      {
         // Limit 2 keeps any later '=' inside the value; a pair without '=' fails at index 1 and
         // the line is dropped.
         String[] nameAndValue = pair.split("=", 2);
         // getField finds only public fields; an unknown name throws NoSuchFieldException, which
         // run catches.
         Field field = RobotState.class.getField(nameAndValue[0]);
         String[] items = nameAndValue[1].split(",");
         if (field.getType() == boolean.class)
         {
            field.setBoolean(state, Boolean.parseBoolean(nameAndValue[1]));
         }
         else if (field.getType() == int.class)
         {
            field.setInt(state, Integer.parseInt(nameAndValue[1]));
         }
         else if (field.getType() == double.class)
         {
            field.setDouble(state, Double.parseDouble(nameAndValue[1]));
         }
         else if (field.getType() == byte[].class)
         {
            // The array length comes from the line, not the field's default: "digitalIn=0,1,1"
            // gives a byte[3].
            byte[] values = new byte[items.length];
            for (int i = 0; i < items.length; i++)
            {
               values[i] = Byte.parseByte(items[i]);
            }
            field.set(state, values);
         }
         else
         {
            // Any other field type is taken as double[]: "analogIn=0.004,0.01" gives a two-element
            // array.
            double[] values = new double[items.length];
            for (int i = 0; i < items.length; i++)
            {
               values[i] = Double.parseDouble(items[i]);
            }
            field.set(state, values);
         }
      }
      return state;
   }
}
