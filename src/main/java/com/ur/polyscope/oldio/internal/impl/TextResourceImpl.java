/*
 * Supplies localized text strings from one resource bundle with the base name "i18n/text". A
 * constructor loads the bundle once, for a fixed locale or for the locale a provider reports, and
 * every getter then reads one fixed key from that same bundle. If a lookup throws, the getter
 * returns its key wrapped in exclamation marks instead of propagating the exception. Getters that
 * take parameters first fetch a template and then fill its {name:type} placeholders by regex
 * replacement. Two of them also look up a second key named after an enum constant.
 */
package com.ur.polyscope.oldio.internal.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.view.modbus.ModbusIOTab;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

public class TextResourceImpl implements TextResource {

    // Private attributes ----------------------------------
    // Bundle base name taken relative to the "resources/" folder
    private final String fileName = "i18n/text";
    /**
     * Assigned once in the constructor and only read afterwards by every getter, so all messages
     * of one instance come from the same locale.
     */
    private final ResourceBundle resource;

    /**
     * Wraps a fixed locale in an anonymous LocaleProvider and delegates, so both construction
     * paths load the bundle identically. The provider returns the captured locale on each call. A
     * null locale makes ResourceBundle.getBundle throw NullPointerException, so construction fails
     * rather than yielding an instance.
     */
    public TextResourceImpl(final Locale locale) {
        this(new LocaleProvider() {

            @Override
            public Locale getLocale() {
                return locale;
            }
        });
    }

    /**
     * The provider is not stored; only the bundle it selects is kept. The UTF8Control instance is
     * handed to getBundle as its Control, which governs how the bundle files are located and read.
     */
    @Inject
    public TextResourceImpl(final LocaleProvider provider) {
        // Each instance reads the locale once here, so the bundle never follows a later locale
        // change; a new instance is needed for that. getBundle throws if no bundle at all can be
        // found, so construction fails; only missing keys fall back to the "!key!" text.
        resource = ResourceBundle.getBundle(fileName, provider.getLocale(), new UTF8Control());
    }


    @Override
    public String activePayloadExplanation() {
        // Every getter in this class follows this pattern. getString throws
        // MissingResourceException for an absent key and ClassCastException for a non-String
        // value, and both land in this catch, so callers never get null or an exception. For
        // example, a missing key yields "!activePayloadExplanation!", which shows the key in the
        // output.
        try {
            return resource.getString("activePayloadExplanation");
        } catch (Exception e) {
            return "!activePayloadExplanation!";
        }
    }

    @Override
    public String activePayload() {
        try {
            return resource.getString("activePayload");
        } catch (Exception e) {
            return "!activePayload!";
        }
    }

    @Override
    public String installationPayload() {
        try {
            return resource.getString("installationPayload");
        } catch (Exception e) {
            return "!installationPayload!";
        }
    }

    /**
     * The key here is upper case and differs from the method name. Bundle keys are case-sensitive,
     * so renaming the method must leave both the key and its fallback text unchanged.
     */
    @Override
    public String connectedToController() {
        try {
            return resource.getString("CONNECTED_TO_CONTROLLER");
        } catch (Exception e) {
            return "!CONNECTED_TO_CONTROLLER!";
        }
    }

    @Override
    public String disconnectedFromController() {
        try {
            return resource.getString("DISCONNECTED_FROM_CONTROLLER");
        } catch (Exception e) {
            return "!DISCONNECTED_FROM_CONTROLLER!";
        }
    }

    /**
     * Needs two lookups: the "domain" template, and a key equal to the constant's name(). If
     * either key is missing, or analogDomain is null and name() throws, the whole result falls
     * back to "!domain!" rather than a half-filled template.
     */
    @Override
    public String domain(final Enum<AnalogDomain> analogDomain) {
        try {
            String result = resource.getString("domain");
            // replaceAll replaces every occurrence of the placeholder. The unescaped dots in the
            // pattern match any character, and the translated constant name is treated as a regex
            // replacement string, so a '$' or '\' in it gets special meaning and a malformed one
            // throws into the catch.
            result = result.replaceAll("\\{analogDomain\\:Enum<com.ur.polyscope.io.AnalogDomain>\\}", resource.getString(analogDomain.name()));
            return result;
        } catch (Exception e) {
            return "!domain!";
        }
    }

    /**
     * CURRENT and VOLTAGE are separate keys from the lower-case current and voltage read further
     * down. Because keys are case-sensitive, each pair can hold different text.
     */
    @Override
    public String CURRENT() {
        try {
            return resource.getString("CURRENT");
        } catch (Exception e) {
            return "!CURRENT!";
        }
    }

    @Override
    public String VOLTAGE() {
        try {
            return resource.getString("VOLTAGE");
        } catch (Exception e) {
            return "!VOLTAGE!";
        }
    }

    @Override
    public String analogInputOutOfRange() {
        try {
            return resource.getString("analogInputOutOfRange");
        } catch (Exception e) {
            return "!analogInputOutOfRange!";
        }
    }

    /**
     * Same two-step scheme as domain: the template comes from "ModbusTypeFilter", and the
     * filled-in word comes from the key equal to filter.name(). Any failure, including a null
     * filter, gives "!ModbusTypeFilter!".
     */
    @Override
    public String ModbusTypeFilter(final Enum<ModbusIOTab.ModbusTypeFilter> filter) {
        try {
            String result = resource.getString("ModbusTypeFilter");
            result = result.replaceAll("\\{ModbusTypeFilter\\:Enum<com.ur.view.modbus.ModbusIOTab.ModbusTypeFilter>\\}", resource.getString(filter.name()));
            return result;
        } catch (Exception e) {
            return "!ModbusTypeFilter!";
        }
    }

    /**
     * The three placeholders are replaced in order, each over the result of the previous step.
     * With the template "between {minimum:double} {units:String} and {maximum:double}" and the
     * arguments 4.0, "mA" and 20.0, the result is "between 4.0 mA and 20.0".
     */
    @Override
    public String valueOutOfRange(final double minimum, final String units, final double maximum) {
        try {
            String result = resource.getString("valueOutOfRange");
            // String concatenation formats the double with Double.toString, so 4 prints as "4.0"
            // and 1e7 as "1.0E7". No rounding or locale-specific decimal separator is applied.
            result = result.replaceAll("\\{minimum\\:double\\}", "" + minimum);
            // A null units becomes the text "null". Units text that itself contains
            // "{maximum:double}" would also be rewritten by the next step, because that step runs
            // over the already substituted string.
            result = result.replaceAll("\\{units\\:String\\}", "" + units);
            result = result.replaceAll("\\{maximum\\:double\\}", "" + maximum);
            return result;
        } catch (Exception e) {
            return "!valueOutOfRange!";
        }
    }

    @Override
    public String highContinuousPulse() {
        try {
            return resource.getString("highContinuousPulse");
        } catch (Exception e) {
            return "!highContinuousPulse!";
        }
    }

    @Override
    public String lowContinuousPulse() {
        try {
            return resource.getString("lowContinuousPulse");
        } catch (Exception e) {
            return "!lowContinuousPulse!";
        }
    }

    @Override
    public String IOFilter() {
        try {
            return resource.getString("IOFilter");
        } catch (Exception e) {
            return "!IOFilter!";
        }
    }

    /**
     * The filter label keys use the underscore form, as in IOFilter_All, unlike the method names.
     * The fallback repeats the key, not the method name.
     */
    @Override
    public String iofilterAll() {
        try {
            return resource.getString("IOFilter_All");
        } catch (Exception e) {
            return "!IOFilter_All!";
        }
    }

    @Override
    public String iofilterAnalog() {
        try {
            return resource.getString("IOFilter_Analog");
        } catch (Exception e) {
            return "!IOFilter_Analog!";
        }
    }

    @Override
    public String iofilterBoolean() {
        try {
            return resource.getString("IOFilter_Boolean");
        } catch (Exception e) {
            return "!IOFilter_Boolean!";
        }
    }

    @Override
    public String iofilterConfigurable() {
        try {
            return resource.getString("IOFilter_Configurable");
        } catch (Exception e) {
            return "!IOFilter_Configurable!";
        }
    }

    @Override
    public String iofilterDigital() {
        try {
            return resource.getString("IOFilter_Digital");
        } catch (Exception e) {
            return "!IOFilter_Digital!";
        }
    }

    @Override
    public String iofilterFloat() {
        try {
            return resource.getString("IOFilter_Float");
        } catch (Exception e) {
            return "!IOFilter_Float!";
        }
    }

    @Override
    public String iofilterInteger() {
        try {
            return resource.getString("IOFilter_Integer");
        } catch (Exception e) {
            return "!IOFilter_Integer!";
        }
    }

    @Override
    public String iofilterTool() {
        try {
            return resource.getString("IOFilter_Tool");
        } catch (Exception e) {
            return "!IOFilter_Tool!";
        }
    }

    @Override
    public String modbus() {
        try {
            return resource.getString("modbus");
        } catch (Exception e) {
            return "!modbus!";
        }
    }

    /**
     * euromap67 and euromap67Tab further down read two distinct keys, so the label and the tab
     * title can be translated separately.
     */
    @Override
    public String euromap67() {
        try {
            return resource.getString("euromap67");
        } catch (Exception e) {
            return "!euromap67!";
        }
    }


    /**
     * Like the getters around it, this reads a single key. Each call queries the bundle again
     * rather than caching the string.
     */
    @Override
    public String internal() {
        try {
            return resource.getString("internal");
        } catch (Exception e) {
            return "!internal!";
        }
    }

    @Override
    public String external() {
        try {
            return resource.getString("external");
        } catch (Exception e) {
            return "!external!";
        }
    }

    @Override
    public String user() {
        try {
            return resource.getString("user");
        } catch (Exception e) {
            return "!user!";
        }
    }

    @Override
    public String ioToolInput() {
        try {
            return resource.getString("ioToolInput");
        } catch (Exception e) {
            return "!ioToolInput!";
        }
    }

    @Override
    public String ioToolOutput() {
        try {
            return resource.getString("ioToolOutput");
        } catch (Exception e) {
            return "!ioToolOutput!";
        }
    }

    @Override
    public String controlledBy() {
        try {
            return resource.getString("controlledBy");
        } catch (Exception e) {
            return "!controlledBy!";
        }
    }

    @Override
    public String simulated() {
        try {
            return resource.getString("simulated");
        } catch (Exception e) {
            return "!simulated!";
        }
    }

    /**
     * Lower-case counterpart of the VOLTAGE key read above. Both exist side by side in the bundle.
     */
    @Override
    public String voltage() {
        try {
            return resource.getString("voltage");
        } catch (Exception e) {
            return "!voltage!";
        }
    }

    @Override
    public String current() {
        try {
            return resource.getString("current");
        } catch (Exception e) {
            return "!current!";
        }
    }

    @Override
    public String analog() {
        try {
            return resource.getString("analog");
        } catch (Exception e) {
            return "!analog!";
        }
    }

    @Override
    public String digital() {
        try {
            return resource.getString("digital");
        } catch (Exception e) {
            return "!digital!";
        }
    }

    @Override
    public String analogInput() {
        try {
            return resource.getString("analogInput");
        } catch (Exception e) {
            return "!analogInput!";
        }
    }

    @Override
    public String analogOutput() {
        try {
            return resource.getString("analogOutput");
        } catch (Exception e) {
            return "!analogOutput!";
        }
    }

    @Override
    public String digitalInput() {
        try {
            return resource.getString("digitalInput");
        } catch (Exception e) {
            return "!digitalInput!";
        }
    }

    @Override
    public String digitalOutput() {
        try {
            return resource.getString("digitalOutput");
        } catch (Exception e) {
            return "!digitalOutput!";
        }
    }

    @Override
    public String configurableInput() {
        try {
            return resource.getString("configurableInput");
        } catch (Exception e) {
            return "!configurableInput!";
        }
    }

    @Override
    public String configurableOutput() {
        try {
            return resource.getString("configurableOutput");
        } catch (Exception e) {
            return "!configurableOutput!";
        }
    }

    @Override
    public String toolDigitalInput() {
        try {
            return resource.getString("toolDigitalInput");
        } catch (Exception e) {
            return "!toolDigitalInput!";
        }
    }

    @Override
    public String toolDigitalOutput() {
        try {
            return resource.getString("toolDigitalOutput");
        } catch (Exception e) {
            return "!toolDigitalOutput!";
        }
    }

    @Override
    public String toolAnalogInput() {
        try {
            return resource.getString("toolAnalogInput");
        } catch (Exception e) {
            return "!toolAnalogInput!";
        }
    }

    @Override
    public String toolAnalogOutput() {
        try {
            return resource.getString("toolAnalogOutput");
        } catch (Exception e) {
            return "!toolAnalogOutput!";
        }
    }

    /**
     * Plain lookup; the returned label carries no value, and callers add any baud rate number
     * themselves.
     */
    @Override
    public String baudRate() {
        try {
            return resource.getString("baudRate");
        } catch (Exception e) {
            return "!baudRate!";
        }
    }

    @Override
    public String parity() {
        try {
            return resource.getString("parity");
        } catch (Exception e) {
            return "!parity!";
        }
    }

    @Override
    public String stopBits() {
        try {
            return resource.getString("stopBits");
        } catch (Exception e) {
            return "!stopBits!";
        }
    }

    @Override
    public String rxIdleChars() {
        try {
            return resource.getString("rxIdleChars");
        } catch (Exception e) {
            return "!rxIdleChars!";
        }
    }

    @Override
    public String txIdleChars() {
        try {
            return resource.getString("txIdleChars");
        } catch (Exception e) {
            return "!txIdleChars!";
        }
    }

    @Override
    public String toolCommIOInfo() {
        try {
            return resource.getString("toolCommIOInfo");
        } catch (Exception e) {
            return "!toolCommIOInfo!";
        }
    }

    @Override
    public String robot() {
        try {
            return resource.getString("robot");
        } catch (Exception e) {
            return "!robot!";
        }
    }

    @Override
    public String signalOptions() {
        try {
            return resource.getString("signalOptions");
        } catch (Exception e) {
            return "!signalOptions!";
        }
    }

    @Override
    public String rename() {
        try {
            return resource.getString("rename");
        } catch (Exception e) {
            return "!rename!";
        }
    }

    @Override
    public String toUseInPrograms() {
        try {
            return resource.getString("toUseInPrograms");
        } catch (Exception e) {
            return "!toUseInPrograms!";
        }
    }

    /**
     * Plain lookup of "operationalModeManualOnly"; no part of the returned text is computed here.
     */
    @Override
    public String operationalModeManualOnly() {
        try {
            return resource.getString("operationalModeManualOnly");
        } catch (Exception e) {
            return "!operationalModeManualOnly!";
        }
    }

    @Override
    public String enabled() {
        try {
            return resource.getString("enabled");
        } catch (Exception e) {
            return "!enabled!";
        }
    }

    @Override
    public String disabled() {
        try {
            return resource.getString("disabled");
        } catch (Exception e) {
            return "!disabled!";
        }
    }

    @Override
    public String euromap67Tab() {
        try {
            return resource.getString("euromap67Tab");
        } catch (Exception e) {
            return "!euromap67Tab!";
        }
    }

    @Override
    public String inputNames() {
        try {
            return resource.getString("inputNames");
        } catch (Exception e) {
            return "!inputNames!";
        }
    }

    @Override
    public String outputNames() {
        try {
            return resource.getString("outputNames");
        } catch (Exception e) {
            return "!outputNames!";
        }
    }

    @Override
    public String action() {
        try {
            return resource.getString("action");
        } catch (Exception e) {
            return "!action!";
        }
    }

    @Override
    public String actionInProgram() {
        try {
            return resource.getString("actionInProgram");
        } catch (Exception e) {
            return "!actionInProgram!";
        }
    }

    @Override
    public String selectIo() {
        try {
            return resource.getString("selectIo");
        } catch (Exception e) {
            return "!selectIo!";
        }
    }

    @Override
    public String newName() {
        try {
            return resource.getString("newName");
        } catch (Exception e) {
            return "!newName!";
        }
    }

    @Override
    public String clearName() {
        try {
            return resource.getString("clearName");
        } catch (Exception e) {
            return "!clearName!";
        }
    }

    @Override
    public String selectedIO() {
        try {
            return resource.getString("selectedIO");
        } catch (Exception e) {
            return "!selectedIO!";
        }
    }

    /**
     * location is concatenated as-is, so null inserts "null". port is formatted in decimal, so 2
     * gives "2" and -1 gives "-1".
     */
    @Override
    public String analogInputRangeNowMapsToOther(final String location, final int port) {
        try {
            String result = resource.getString("analogInputRangeNowMapsToOther");
            // Placeholders are matched by their full name and type tag. A template that writes
            // "{location}" without ":String" is left unchanged and returned with the braces still
            // in it.
            result = result.replaceAll("\\{location\\:String\\}", "" + location);
            // Runs after the location substitution, so a location string that contains
            // "{port:int}" is also replaced with the port number.
            result = result.replaceAll("\\{port\\:int\\}", "" + port);
            return result;
        } catch (Exception e) {
            return "!analogInputRangeNowMapsToOther!";
        }
    }

    /**
     * Same scheme as the method above with range in place of location. The template "Range
     * {range:String} removed from port {port:int}" with "0-10V" and 1 gives "Range 0-10V removed
     * from port 1".
     */
    @Override
    public String analogInputRangeRemoved(final String range, final int port) {
        try {
            String result = resource.getString("analogInputRangeRemoved");
            // The range text is used as a regex replacement string. A '$' or '\' inside it is
            // interpreted rather than copied, and a malformed sequence throws into the catch,
            // which yields "!analogInputRangeRemoved!".
            result = result.replaceAll("\\{range\\:String\\}", "" + range);
            result = result.replaceAll("\\{port\\:int\\}", "" + port);
            return result;
        } catch (Exception e) {
            return "!analogInputRangeRemoved!";
        }
    }

    /**
     * Title counterpart to analogInputRangeRemoved. It takes no parameters, so only a missing key
     * can produce its fallback text.
     */
    @Override
    public String analogInputRangeRemovedTitle() {
        try {
            return resource.getString("analogInputRangeRemovedTitle");
        } catch (Exception e) {
            return "!analogInputRangeRemovedTitle!";
        }
    }

}
