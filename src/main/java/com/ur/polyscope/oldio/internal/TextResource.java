/*
 * Declares the user-facing text used by the old I/O screens and by the pre-3.0 analog range
 * conversion. Each method carries a @Key naming the resource entry it returns, and methods with
 * parameters take the values that text is built from. IOTab takes its robot, Modbus and Euromap 67
 * tab titles from here, and the conversion takes its range messages and dialog title from here.
 */
package com.ur.polyscope.oldio.internal;

import com.ur.lang.resources.Key;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.view.modbus.ModbusIOTab;

public interface TextResource
{
   @Key ("activePayloadExplanation")
   String activePayloadExplanation();

   @Key ("activePayload")
   String activePayload();

   @Key ("installationPayload")
   String installationPayload();

   /**
    * These two keys are upper case while the method names are camel case; callers only see the
    * method names.
    */
   @Key ("CONNECTED_TO_CONTROLLER")
   String connectedToController();

   @Key ("DISCONNECTED_FROM_CONTROLLER")
   String disconnectedFromController();

   /**
    * Takes an AnalogDomain constant, so one method serves every analog domain.
    */
   @Key ("domain")
   String domain( Enum<AnalogDomain> analogDomain );

   /**
    * CURRENT and VOLTAGE use keys that differ from current() and voltage() further down only by
    * case, so the two pairs name separate entries.
    */
   @Key ("CURRENT")
   String CURRENT();

   @Key ("VOLTAGE")
   String VOLTAGE();

   @Key ("analogInputOutOfRange")
   String analogInputOutOfRange();

   /**
    * Takes a ModbusIOTab.ModbusTypeFilter constant, so one method covers every Modbus filter
    * choice.
    */
   @Key ("ModbusTypeFilter")
   String ModbusTypeFilter( Enum<ModbusIOTab.ModbusTypeFilter> filter );

   /**
    * Receives the lower bound, a units string and the upper bound, in that order.
    */
   @Key ("valueOutOfRange")
   String valueOutOfRange( double minimum, String units, double maximum );

   @Key ("highContinuousPulse")
   String  highContinuousPulse();

   @Key ("lowContinuousPulse")
   String  lowContinuousPulse();

   @Key ("IOFilter")
   String IOFilter();

   /**
    * One key per I/O filter choice, each with the IOFilter_ prefix; the method names are lower
    * case.
    */
   @Key ("IOFilter_All")
   String iofilterAll();

   @Key ("IOFilter_Analog")
   String iofilterAnalog();

   @Key ("IOFilter_Boolean")
   String iofilterBoolean();

   @Key ("IOFilter_Configurable")
   String iofilterConfigurable();

   @Key ("IOFilter_Digital")
   String iofilterDigital();

   @Key ("IOFilter_Float")
   String iofilterFloat();

   @Key ("IOFilter_Integer")
   String iofilterInteger();

   @Key ("IOFilter_Tool")
   String iofilterTool();

   @Key ("modbus")
   String modbus();

   /**
    * euromap67() and euromap67Tab() below use separate keys; IOTab titles its tab with
    * euromap67Tab.
    */
   @Key ("euromap67")
   String euromap67();

   @Key ("internal")
   String internal();

   @Key ("external")
   String external();

   @Key ("user")
   String user();

   @Key ("ioToolInput")
   String ioToolInput();

   @Key ("ioToolOutput")
   String ioToolOutput();

   @Key ("controlledBy")
   String controlledBy();

   @Key ("simulated")
   String simulated();

   @Key ("voltage")
   String voltage();

   @Key ("current")
   String current();

   @Key ("analog")
   String analog();

   @Key ("digital")
   String digital();

   @Key ("analogInput")
   String analogInput();

   @Key ("analogOutput")
   String analogOutput();

   @Key ("digitalInput")
   String digitalInput();

   @Key ("digitalOutput")
   String digitalOutput();

   @Key ("configurableInput")
   String configurableInput();

   @Key ("configurableOutput")
   String configurableOutput();

   @Key ("toolDigitalInput")
   String toolDigitalInput();

   @Key ("toolDigitalOutput")
   String toolDigitalOutput();

   @Key ("toolAnalogInput")
   String toolAnalogInput();

   @Key ("toolAnalogOutput")
   String toolAnalogOutput();

   @Key ("baudRate")
   String baudRate();

   @Key ("parity")
   String parity();

   @Key ("stopBits")
   String stopBits();

   @Key ("rxIdleChars")
   String rxIdleChars();

   @Key ("txIdleChars")
   String txIdleChars();

   @Key ("toolCommIOInfo")
   String toolCommIOInfo();

   /**
    * robot() and modbus() supply the titles of the first two sub-tabs in IOTab.
    */
   @Key ("robot")
   String robot();

   @Key ("signalOptions")
   String signalOptions();

   @Key ("rename")
   String rename();

   @Key ("toUseInPrograms")
   String toUseInPrograms();

   @Key ("operationalModeManualOnly")
   String operationalModeManualOnly();

   @Key ("enabled")
   String enabled();

   @Key ("disabled")
   String disabled();

   @Key ("euromap67Tab")
   String euromap67Tab();

   @Key ("inputNames")
   String inputNames();

   @Key ("outputNames")
   String outputNames();

   @Key ("action")
   String action();

   @Key ("actionInProgram")
   String actionInProgram();

   @Key ("selectIo")
   String selectIo();

   @Key ("newName")
   String newName();

   @Key ("clearName")
   String clearName();

   @Key ("selectedIO")
   String selectedIO();

   /**
    * The conversion passes "controller box" or "tool" as the domain name and the input index, from
    * 0 to 3, as the number.
    */
   @Key ("analogInputRangeNowMapsToOther")
   String analogInputRangeNowMapsToOther( String domainName, int analogIONumber );

   /**
    * The conversion passes "[-5:5]V" or "[-10:10]V" as the range name and a controller input
    * index, 0 or 1.
    */
   @Key ("analogInputRangeRemoved")
   String analogInputRangeRemoved( String domainRangeName, int analogIONumber );

   /**
    * Used twice in the conversion: as the text of a robot message and as the heading of the
    * warning dialog.
    */
   @Key ("analogInputRangeRemovedTitle")
   String analogInputRangeRemovedTitle();
}
