/*
 * Checks that TextResource fills the placeholders of its message bundle with its arguments, and
 * returns the key wrapped in exclamation marks when no text can be made.
 */
package com.ur.polyscope.oldio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.view.modbus.ModbusIOTab;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class TextResourceTest
{
   private final TextResource text;

   TextResourceTest() throws IOException
   {
      // JUnit creates a new instance for each test, so each test builds its own injector with an
      // empty installation file.
      text = TestProgram.start().getInstance(TextResource.class);
   }

   @Test
   void fillsThePlaceholdersOfTheBundle()
   {
      // The bounds are passed as 4 and 20 but print as 4.0 and 20.0.
      assertEquals("The value must be between 4.0 mA and 20.0 mA", text.valueOutOfRange(4, "mA", 20));
      assertEquals("Current domain", text.domain(AnalogDomain.CURRENT));
      assertEquals("Show Register inputs", text.ModbusTypeFilter(ModbusIOTab.ModbusTypeFilter.REGISTER_INPUT));
      assertEquals("The 0..5 V range of analog input 2 of the tool now maps to 0..10 V", text.analogInputRangeNowMapsToOther("tool", 2));
      assertEquals("The [-5:5]V range of analog input 1 was removed; the input now uses 0..10 V", text.analogInputRangeRemoved("[-5:5]V", 1));
      assertEquals("Euromap 67", text.euromap67Tab());
   }

   /**
    * The raw cast, with its warnings suppressed, lets a Thread.State constant reach domain even
    * though it is not an AnalogDomain.
    */
   @Test
   @SuppressWarnings({"unchecked", "rawtypes"})
   void fallsBackToTheKeyBetweenExclamationMarks()
   {
      // An enum constant whose name is no key of the bundle.
      assertEquals("!domain!", text.domain((Enum)Thread.State.NEW));
      // A replacement that replaceAll can't read.
      assertEquals("!analogInputRangeNowMapsToOther!", text.analogInputRangeNowMapsToOther("$1", 0));
   }
}
