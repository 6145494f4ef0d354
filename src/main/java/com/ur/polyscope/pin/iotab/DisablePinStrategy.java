package com.ur.polyscope.pin.iotab;

import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.program.ProgramModeHolder;

import javax.inject.Inject;

/**
 * Whether the user may set a digital output: it must be unassigned, and its output signal option
 * must allow it in the current program mode.
 */
public class DisablePinStrategy
{
   private static final int OPERATOR_DISABLED = 1;
   private static final int DISABLED = 2;

   private final ProgramModeHolder programModeHolder;

   @Inject
   DisablePinStrategy(ProgramModeHolder programModeHolder)
   {
      this.programModeHolder = programModeHolder;
   }

   public boolean isEnabled(ModifiablePin pin)
   {
      // Signal options: 0-7 standard digital, 8-9 tool digital, 12-19 configurable outputs.
      int offset = pin instanceof ConfigurableIOPin ? 12 : pin instanceof ToolIOPin ? 8 : 0;
      int option = AbstractPin.getOutputSignalOption(pin.getPin() + offset);
      boolean blockedInMode = option == OPERATOR_DISABLED && programModeHolder.getMode() == ProgramModeHolder.ProgramMode.ReadOnly;
      return pin.isUnassigned() && !blockedInMode && option != DISABLED;
   }
}
