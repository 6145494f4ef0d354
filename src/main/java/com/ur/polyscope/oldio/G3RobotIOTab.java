/*
 * Shows the robot's digital and analog I/O in a Swing tab and lets the user drive it. The
 * constructor builds the widgets in initComponents, then setupConfigurableIOs gathers them into
 * per-group arrays and binds each one to an IO service pin and a listener that sends its toggles
 * through ControllerSocketSender. enter subscribes RobotStateConsumer to robot states on the UI
 * thread and exit drops that subscription. Each state is pushed into the widgets while
 * robotStateUpdate is true, so that combo listeners fired by those updates send nothing back.
 * Every user change stamps its pin in buttonWaitTimer, and robot states then leave that pin alone
 * for 150 ms.
 */
package com.ur.polyscope.oldio;

import com.ur.lang.StringUtils;
import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.StandardIOPin;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.iotab.ControllerSocketSender;
import com.ur.polyscope.pin.iotab.DigitalNamedIO;
import com.ur.polyscope.pin.iotab.DisablePinStrategy;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.CardPanel;
import com.ur.swing.GuiUtilities;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.event.Subscription;
import com.ur.util.logging.Log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.AffineTransform;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * G3RobotIOTab view.
 */
@Singleton
class G3RobotIOTab extends CardPanel {

    /**
     * Index handed to AbstractPin.getOutputSignalOption in enter to read the signal option of the
     * first standard analog output; ANALOG_PIN_1 does the same for the second one.
     */
    public static final int ANALOG_PIN_0 = 10;
    public static final int ANALOG_PIN_1 = 11;
    /**
     * Name prefixes for the widgets. initializeDisplayedPins turns "tool_output" with index 1 into
     * the component name "tool_output_panel_1" and the label name "tool_output_1".
     */
    private static final String TOOL_OUTPUT_NAME = "tool_output";
    private static final String DIGITAL_OUTPUT_NAME = "dig_output";
    private static final String CONFIGURABLE_OUTPUT_NAME = "conf_output";

    private static final String TOOL_INPUT_NAME = "tool_input";
    private static final String DIGITAL_INPUT_NAME = "dig_input";
    private static final String CONFIGURABLE_INPUT_NAME = "conf_input";

    private static final String IO_PANEL_SUFFIX = "panel";

    /**
     * Red text for the "simulated" labels; RobotStateConsumer switches it to the background colour
     * on every state from a real robot.
     */
    private static final Color SIMULATED_FONT_COLOR = new Color(255, 51, 51);

    // Values corresponding to indexes of the analogDomain Combo Boxes
    // For a given analog signal type (as represented in the combo box),
    // the value in the row with that analog signal type is the appropriate
    // value to be used for the URScript call set_analog_output_domain(port, domain)
    // where port, is as described in that call.
    private static final int _0_TO_10_VOLT = 1;
    /**
     * The combo models list current first and voltage second, so a selected index of 0 means 4-20
     * mA and 1 means 0-10 V. Range bytes from robot states are therefore compared with combo
     * indexes and written into the combos directly.
     */
    private static final int _4_TO_20_mA = 0;

    /**
     * Output signal option values as returned by AbstractPin.getOutputSignalOption. Option 0
     * leaves an output writable, OPERATOR_DISABLED blocks writing depending on the program mode,
     * and DISABLED blocks it in every mode.
     */
    private static final int OPERATOR_DISABLED = 1;
    private static final int DISABLED = 2;

    protected final ViewContext viewContext;
    protected final URFontFactory fontFactory;
    protected final Color undefinedWarning = UIManager.getColor("undefined.warning");
    protected final HelpIdAssigner helpIdAssigner;
    /**
     * At least three integer digits, so a tool current of 0.05 A, passed in as 50.0, is shown as
     * "050" before " mA" is appended.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#000");
    /**
     * Created in the constructor before initComponents, which installs it as digitalToolInputPanel
     * so the tool input widgets end up inside it and it can paint their defined names.
     */
    private final OverwriteablePanel toolInputOverwriteablePanel;
    /**
     * Time in milliseconds of the user's last change to each pin. updateOnClick reads it so that
     * robot states skip a pin for 150 ms after the user touched it; entries are overwritten but
     * never removed.
     */
    private final Map<Pin, Long> buttonWaitTimer = new HashMap<Pin, Long>();
    /**
     * Time of the last slider send for analog output 0 or 1; the same stamp is also put into
     * buttonWaitTimer for that output's pin.
     */
    private final long[] setAnalogOutTime = new long[2];
    /**
     * Time of the last domain change for each analog output, stamped by analogOutChanged for
     * changes from the user and from robot states alike.
     */
    private final long[] setAnalogOutputDomainTime = new long[2];
    /**
     * Per-group widget arrays filled by setupConfigurableIOs. Position i holds the widget bound to
     * element i of the matching IO service pin array, so each pin array must be at least as long
     * as its widget array.
     */
    private final DigitalNamedIO[] configurableInputs = new DigitalNamedIO[8];
    private final DigitalNamedIO[] standardInputs = new DigitalNamedIO[8];
    private final DigitalNamedIO[] toolInputs = new DigitalNamedIO[2];
    private final DigitalNamedIO[] configurableOutputs = new DigitalNamedIO[8];
    private final DigitalNamedIO[] standardOutputs = new DigitalNamedIO[8];
    private final DigitalNamedIO[] toolOutputs = new DigitalNamedIO[2];
    private final IOService ioNameService;
    private final InstallationComponentLookup installationLookupService;
    private final ProgramModeHolder programModeService;
    /**
     * analogInCombo2 and analogInCombo3 belong to the tool analog inputs; onAnalogInChanged maps
     * them to analog input pins 2 and 3.
     */
    protected JComboBox analogInCombo2;
    protected JComboBox analogInCombo3;
    /**
     * Created by createCurrentPanel and createVoltagePanel while initComponents runs.
     * RobotStateConsumer writes both of them on every state, so they must exist before the first
     * state arrives.
     */
    protected JProgressBar currentProgressBar;
    protected JSlider toolVoltageSlider;
    /**
     * The tool output widgets are created in initComponents before createToolOutputPanel is
     * called, because that method places them in its panel.
     */
    protected DigitalNamedIO toolOutput0;
    protected DigitalNamedIO toolOutput1;

    /**
     * True only while RobotStateConsumer.accept runs. The combo handlers check it so that a
     * selection made to mirror a robot state is neither stored in the installation nor sent to the
     * controller.
     */
    private boolean robotStateUpdate = false;
    /**
     * Time of the last tool voltage sent. Robot states leave the voltage slider alone for 150 ms
     * after it; the field starts at 0, so the first state is always free to move the slider.
     */
    private long setToolVoltageTime;
    private ToolIOSettings toolIOSettings;
    private DisablePinStrategy disablePinStrategy;

    // Variables declaration - do not modify
    private JLabel analogHighRangeLabel0;
    private JLabel analogHighRangeLabel1;
    private JLabel analogIn2Label;
    private JLabel analogIn3Label;
    private JComboBox analogInCombo0;
    private JComboBox analogInCombo1;
    private JLabel analogInput0Label;
    private JLabel analogInput1Label;
    private JLabel analogLowRangeLabel0;
    private JLabel analogLowRangeLabel1;
    private JComboBox analogOutCombo0;
    private JComboBox analogOutCombo1;
    private JLabel analogOutHighRangeLabel0;
    private JLabel analogOutHighRangeLabel1;
    private JLabel analogOutLowRangeLabel0;
    private JLabel analogOutLowRangeLabel1;
    private JSlider analogOutSlider0;
    private JSlider analogOutSlider1;
    private JLabel analogOutput0Label;
    private JLabel analogOutput1Label;
    private JPanel analogOutput1Panel;
    private JPanel analogOutput2Panel;
    /**
     * Bars for the four analog inputs: indexes 0 and 1 are the standard inputs and 2 and 3 are the
     * tool inputs. Their maximum is never set, so updateAnalogValueInput scales readings to
     * JProgressBar's default range of 0 to 100.
     */
    JProgressBar analogProgress0;
    JProgressBar analogProgress1;
    JProgressBar analogProgress2;
    JProgressBar analogProgress3;
    private JPanel configurableInputPanel;
    private JPanel configurableOutputPanel;
    private JPanel digitalToolInputPanel;
    private DigitalNamedIO configurableInput0;
    private DigitalNamedIO configurableInput1;
    private DigitalNamedIO configurableInput2;
    private DigitalNamedIO configurableInput3;
    private DigitalNamedIO configurableInput4;
    private DigitalNamedIO configurableInput5;
    private DigitalNamedIO configurableInput6;
    private DigitalNamedIO configurableInput7;
    private DigitalNamedIO configurableOutput0;
    private DigitalNamedIO configurableOutput1;
    private DigitalNamedIO configurableOutput2;
    private DigitalNamedIO configurableOutput3;
    private DigitalNamedIO configurableOutput4;
    private DigitalNamedIO configurableOutput5;
    private DigitalNamedIO configurableOutput6;
    private DigitalNamedIO configurableOutput7;
    private JLabel simulatedLabel1;
    private JLabel simulatedLabel2;
    private JPanel standardInputPanel;
    private JPanel standardOutputPanel;
    private DigitalNamedIO standardInput0;
    private DigitalNamedIO standardInput1;
    private DigitalNamedIO standardInput2;
    private DigitalNamedIO standardInput3;
    private DigitalNamedIO standardInput4;
    private DigitalNamedIO standardInput5;
    private DigitalNamedIO standardInput6;
    private DigitalNamedIO standardInput7;
    private DigitalNamedIO standardOutput0;
    private DigitalNamedIO standardOutput1;
    private DigitalNamedIO standardOutput2;
    private DigitalNamedIO standardOutput3;
    private DigitalNamedIO standardOutput4;
    private DigitalNamedIO standardOutput5;
    private DigitalNamedIO standardOutput6;
    private DigitalNamedIO standardOutput7;
    private DigitalNamedIO toolInput0;
    private DigitalNamedIO toolInput1;
    // End of variables declaration//GEN-END:variables
    private Recipe<RobotState> robotStateRecipe;
    /**
     * Starts as Subscription.NULL so that the first enter can dispose the previous subscription
     * without a null check.
     */
    private Subscription robotStateSubscription = Subscription.NULL;
    /**
     * A single consumer instance, reused by every subscription and by consumeRobotState.
     */
    private final Consumer<RobotState> robotStateConsumer = new RobotStateConsumer();

    @Inject
    public G3RobotIOTab(
            InstallationComponentLookup installationLookupService,
            IOService ioNameService,
            ToolIOSettings toolIOSettings,
            ProgramModeHolder programModeService,
            DisablePinStrategy disablePinStrategy,
            ViewContext viewContext,
            @Source(RobotState.class) Recipe<RobotState> robotStateRecipe
    ) {
        this.installationLookupService = installationLookupService;
        this.ioNameService = ioNameService;
        this.toolIOSettings = toolIOSettings;
        this.fontFactory = viewContext.getFontFactory();
        this.programModeService = programModeService;
        this.disablePinStrategy = disablePinStrategy;
        this.viewContext = viewContext;
        this.helpIdAssigner = viewContext.getHelpIdAssigner();
        this.robotStateRecipe = robotStateRecipe;
        // Must exist before initComponents, which assigns it to digitalToolInputPanel and adds the
        // tool input widgets to it.
        toolInputOverwriteablePanel = new OverwriteablePanel();
        initComponents();
        // Binding widgets to pins needs the running IO service, so it is skipped when a GUI design
        // tool instantiates the panel.
        if (!Beans.isDesignTime()) {
            setupConfigurableIOs();
        }
        // Runs last because it needs the panels and controls that initComponents creates.
        initHelpIds();
    }

    /**
     * Sets the two range labels from a combo index: 0 gives "4mA"/"20mA" and 1 gives "0V"/"10V".
     * Any other index, such as -1 when nothing is selected, leaves both labels as they were.
     */
    private static void updateRangeLabels(int domain, JLabel lowRange, JLabel highRange) {
        switch (domain) {
            case _4_TO_20_mA:
                lowRange.setText("4mA");
                highRange.setText("20mA");
                break;
            case _0_TO_10_VOLT:
                lowRange.setText("0V");
                highRange.setText("10V");
                break;
            default:
                break;
        }
    }

    /**
     * Must run after initComponents, because it reads the widget fields created there and relies
     * on the finished component tree to find OverwriteablePanel ancestors. Each group is copied
     * into its array and then bound to the IO service pins of the same kind, in the same order.
     */
    private void setupConfigurableIOs() {
        configurableInputs[0] = configurableInput0;
        configurableInputs[1] = configurableInput1;
        configurableInputs[2] = configurableInput2;
        configurableInputs[3] = configurableInput3;
        configurableInputs[4] = configurableInput4;
        configurableInputs[5] = configurableInput5;
        configurableInputs[6] = configurableInput6;
        configurableInputs[7] = configurableInput7;

        initializeDisplayedPins(configurableInputs, ioNameService.getConfigurableDigitalInputPins(), CONFIGURABLE_INPUT_NAME);

        standardInputs[0] = standardInput0;
        standardInputs[1] = standardInput1;
        standardInputs[2] = standardInput2;
        standardInputs[3] = standardInput3;
        standardInputs[4] = standardInput4;
        standardInputs[5] = standardInput5;
        standardInputs[6] = standardInput6;
        standardInputs[7] = standardInput7;
        toolInputs[0] = toolInput0;
        toolInputs[1] = toolInput1;
        initializeDisplayedPins(standardInputs, ioNameService.getStandardDigitalInputPins(), DIGITAL_INPUT_NAME);
        initializeDisplayedPins(toolInputs, ioNameService.getToolDigitalInputPins(), TOOL_INPUT_NAME);

        configurableOutputs[0] = configurableOutput0;
        configurableOutputs[1] = configurableOutput1;
        configurableOutputs[2] = configurableOutput2;
        configurableOutputs[3] = configurableOutput3;
        configurableOutputs[4] = configurableOutput4;
        configurableOutputs[5] = configurableOutput5;
        configurableOutputs[6] = configurableOutput6;
        configurableOutputs[7] = configurableOutput7;

        initializeDisplayedPins(configurableOutputs, ioNameService.getConfigurableDigitalOutputPins(), CONFIGURABLE_OUTPUT_NAME);

        standardOutputs[0] = standardOutput0;
        standardOutputs[1] = standardOutput1;
        standardOutputs[2] = standardOutput2;
        standardOutputs[3] = standardOutput3;
        standardOutputs[4] = standardOutput4;
        standardOutputs[5] = standardOutput5;
        standardOutputs[6] = standardOutput6;
        standardOutputs[7] = standardOutput7;
        toolOutputs[0] = toolOutput0;
        toolOutputs[1] = toolOutput1;
        initializeDisplayedPins(standardOutputs, ioNameService.getStandardDigitalOutputPins(), DIGITAL_OUTPUT_NAME);
        initializeDisplayedPins(toolOutputs, ioNameService.getToolDigitalOutputPins(), TOOL_OUTPUT_NAME);

        // Runs after the configurable outputs have been bound, because the check reads each
        // widget's pin.
        updateEnablementOfConfigurableOutputs();
    }

    /**
     * A configurable output widget is enabled only when its pin is unassigned and the signal
     * option at index i + 12 allows writing. For example, output 3 bound to an assigned pin stays
     * disabled whatever its option. This runs at setup and after every robot state, so it
     * overrides the enablement that enter sets for configurable outputs.
     */
    private void updateEnablementOfConfigurableOutputs() {
        for (int i = 0; i < configurableOutputs.length; i++) {
            boolean used = (!configurableOutputs[i].getPin().isUnassigned());
            configurableOutputs[i].setEnabled(!used && isIoWritableInProgramModeReadOnly(i, 12));
        }
    }

    /*
     * Returns whether the output at ioIndex + offset may be written, given its signal option
     * and the current program mode.
     */
    private boolean isIoWritableInProgramModeReadOnly(int ioIndex, int offset) {
        // With OPERATOR_DISABLED the result is false in ReadOnly mode and true in any other mode.
        // With DISABLED it is false in every mode, and any other option value gives true.
        int options = AbstractPin.getOutputSignalOption(ioIndex + offset);
        if (programModeService.getMode() == ProgramModeHolder.ProgramMode.ReadOnly && options == OPERATOR_DISABLED) {
            return false;
        }
        if (options == DISABLED) {
            return false;
        }
        return true;
    }

    /**
     * Looks up the IO service through the installation on every call. Analog range reads and
     * writes go through this lookup, while pin names come from the injected ioNameService.
     */
    private IOService getIOService() {
        return installationLookupService.getComponent(IOService.class);
    }

    /**
     * Binds widget i to ioPins[i]: initializes it, attaches a listener that sends its toggles to
     * the controller, and names it. If ioPins has fewer entries than digitalNamedPins, the loop
     * throws ArrayIndexOutOfBoundsException.
     */
    private void initializeDisplayedPins(DigitalNamedIO[] digitalNamedPins, Pin[] ioPins, String name) {
        for (int i = 0; i < digitalNamedPins.length; i++) {
            digitalNamedPins[i].initialize(ioPins[i]);
            digitalNamedPins[i].addActionListener(new ActionListenerImplementation(digitalNamedPins[i], ioPins[i]));
            // Component name is <pin type>_panel_<index>
            digitalNamedPins[i].setName(name + "_" + IO_PANEL_SUFFIX + "_" + i);
            digitalNamedPins[i].setNameForLabel(name + "_" + i);
            // The tool inputs and outputs sit in an OverwriteablePanel, which paints defined names.
            OverwriteablePanel holder = (OverwriteablePanel) SwingUtilities.getAncestorOfClass(OverwriteablePanel.class, digitalNamedPins[i]);
            // Standard and configurable widgets have no OverwriteablePanel ancestor, so holder is
            // null and they are skipped. The label and the pin are added in the same step, which
            // keeps the panel's two lists parallel.
            if (holder != null) {
                holder.labels.add(digitalNamedPins[i].getLabel());
                holder.pins.add(ioPins[i]);
            }
        }
    }

    /**
     * Reads the stored range of analog input pinId and sets its range labels. The mapping is the
     * same as in updateRangeLabels, but an unknown range is logged with the pin's display name
     * instead of being ignored. enter calls it only for pins 0 and 1.
     */
    private void initAnalogInLabel(int pinId, JLabel lowRange, JLabel highRange) {
        final int selectedIndex = getIOService().getAnalogInputRange(pinId);
        switch (selectedIndex) {
            case _4_TO_20_mA:
                lowRange.setText("4mA");
                highRange.setText("20mA");
                break;
            case _0_TO_10_VOLT:
                lowRange.setText("0V");
                highRange.setText("10V");
                break;
            default:
                Log.error("Could not set label for: " + ioNameService.getAllAnalogInputPins()[pinId].getDisplayName());
        }
    }

    /**
     * Several controls share one help id each; the tool output panel gets its own id in
     * createDigitalToolOutputPanel.
     */
    private void initHelpIds() {
        helpIdAssigner.assignHelpId(standardInputPanel, "gui:io_digital_inputs");
        helpIdAssigner.assignHelpId(standardOutputPanel, "gui:io_digital_outputs");
        helpIdAssigner.assignHelpId(configurableInputPanel, "gui:io_digital_inputs");
        helpIdAssigner.assignHelpId(configurableOutputPanel, "gui:io_digital_outputs");
        helpIdAssigner.assignHelpId(digitalToolInputPanel, "gui:io_tool_digital_inputs");
        helpIdAssigner.assignHelpId(analogProgress0, "gui:io_analog_input");
        helpIdAssigner.assignHelpId(analogProgress1, "gui:io_analog_input");
        helpIdAssigner.assignHelpId(analogProgress2, "gui:io_analog_input");
        helpIdAssigner.assignHelpId(analogProgress3, "gui:io_analog_input");
        helpIdAssigner.assignHelpId(analogInCombo0, "gui:iotab_analog_domain_settings");
        helpIdAssigner.assignHelpId(analogInCombo1, "gui:iotab_analog_domain_settings");
        helpIdAssigner.assignHelpId(analogInCombo2, "gui:iotab_analog_domain_settings");
        helpIdAssigner.assignHelpId(analogInCombo3, "gui:iotab_analog_domain_settings");
        helpIdAssigner.assignHelpId(analogOutSlider0, "gui:io_analog_output");
        helpIdAssigner.assignHelpId(analogOutSlider1, "gui:io_analog_output");
        helpIdAssigner.assignHelpId(analogOutCombo0, "gui:iotab_analog_domain_settings");
        helpIdAssigner.assignHelpId(analogOutCombo1, "gui:iotab_analog_domain_settings");
    }

    /**
     * Fixed text returned whenever the tab is converted to a string.
     */
    public String toString() {
        return "I/O";
    }

    /**
     * Runs every time the tab is entered. It recomputes which outputs are writable, refreshes
     * analog pin names and standard input range labels, and subscribes to robot states on the UI
     * thread. Each digital output pin is cast to ModifiablePin for disablePinStrategy, so every
     * bound output pin must be one.
     */
    public void enter(Object parameter) {
        super.enter(parameter);
        for (DigitalNamedIO each : standardOutputs) {
            each.setEnabled(disablePinStrategy.isEnabled((ModifiablePin) each.getPin()));
        }
        for (DigitalNamedIO each : toolOutputs) {
            each.setEnabled(disablePinStrategy.isEnabled((ModifiablePin) each.getPin()));
        }
        for (DigitalNamedIO each : configurableOutputs) {
            each.setEnabled(disablePinStrategy.isEnabled((ModifiablePin) each.getPin()));
        }

        // An analog output is editable when its option is 0, or when its option is
        // OPERATOR_DISABLED and the program is Editable; DISABLED locks it. For example, option 1
        // in ReadOnly mode gives false, which disables the slider and the combo. Unlike the
        // configurable digital check, option 1 here needs Editable mode, not merely a mode other
        // than ReadOnly.
        boolean analog0CanBeModified = (AbstractPin.getOutputSignalOption(ANALOG_PIN_0) < OPERATOR_DISABLED) ||
                ((AbstractPin.getOutputSignalOption(ANALOG_PIN_0) < DISABLED) && (programModeService.getMode() == ProgramModeHolder.ProgramMode.Editable));
        GuiUtilities.setContainerEnabledRecursive(analogOutput1Panel, analog0CanBeModified);
        boolean analog1CanBeModified = (AbstractPin.getOutputSignalOption(ANALOG_PIN_1) < OPERATOR_DISABLED) ||
                ((AbstractPin.getOutputSignalOption(ANALOG_PIN_1) < DISABLED) && (programModeService.getMode() == ProgramModeHolder.ProgramMode.Editable));
        GuiUtilities.setContainerEnabledRecursive(analogOutput2Panel, analog1CanBeModified);

        // Indexes 2 and 3 of the analog input pins are the tool inputs shown in the east column.
        analogInput0Label.setText(ioNameService.getAllAnalogInputPins()[0].getDisplayName());
        analogInput1Label.setText(ioNameService.getAllAnalogInputPins()[1].getDisplayName());
        analogIn2Label.setText(ioNameService.getAllAnalogInputPins()[2].getDisplayName());
        analogIn3Label.setText(ioNameService.getAllAnalogInputPins()[3].getDisplayName());
        analogOutput0Label.setText(ioNameService.getStandardAnalogOutputPins()[0].getDisplayName());
        analogOutput1Label.setText(ioNameService.getStandardAnalogOutputPins()[1].getDisplayName());

        // The tool analog inputs have no range labels, so only the two standard inputs are set up
        // here.
        initAnalogInLabel(0, analogLowRangeLabel0, analogHighRangeLabel0);
        initAnalogInLabel(1, analogLowRangeLabel1, analogHighRangeLabel1);

        // Disposing before subscribing means a second enter without an exit still leaves one
        // subscription, not two consumers updating the widgets.
        robotStateSubscription.dispose();
        robotStateSubscription = robotStateRecipe
                .executeOnUIThread()
                .subscribe(robotStateConsumer);
    }

    /**
     * Stops robot state updates while the tab is left. Resetting the field to Subscription.NULL
     * means the next enter disposes the null subscription instead of disposing this one a second
     * time.
     */
    public Object exit() {
        robotStateSubscription.dispose();
        robotStateSubscription = Subscription.NULL;
        return super.exit();
    }

    /**
     * Moves the slider to the robot's analog output unless the user changed that output within the
     * last 150 ms. The value is turned into a fraction of its range and then scaled to the slider
     * maximum. For example, 0.012 A in the 4-20 mA domain gives (0.012 - 0.004) / 0.016 = 0.5,
     * which is 500 of 1000; 7.5 V in the 0-10 V domain gives 0.75, which is 750.
     */
    private void updateAnalogValueOutput(long t, double value, byte analogOutputRange, Pin pin, JSlider analogOutSlider) {
        if (updateOnClick(pin, t)) {
            switch (analogOutputRange) {
                case _4_TO_20_mA:
                    value = (value - 0.004) / 0.016;
                    break;
                case _0_TO_10_VOLT:
                    value = value / 10.0;
                    break;
                default:
                    Log.error("RobotIOTab.updateRobotState() Error: Unknown analog output range: "
                            + analogOutputRange);
            }
            analogOutSlider.setValue((int) (value * analogOutSlider.getMaximum()));
        }
    }

    /**
     * Copies the robot's range index into the combo unless the user changed that pin recently, and
     * only when the index differs from the current selection. A selection made here fires the
     * combo listener while robotStateUpdate is true.
     */
    private void updateAnalogDomainSelection(long t, byte analogInputRange, Pin pin, JComboBox analogInCombo) {
        if (updateOnClick(pin, t) && analogInCombo.getSelectedIndex() != analogInputRange) {
            analogInCombo.setSelectedIndex(analogInputRange);
        }
    }

    /**
     * Fills the bar in proportion to where the reading sits in its range and writes the reading as
     * text. For example, 0.008 A in the 4-20 mA range gives (0.008 - 0.004) / 0.016 = 0.25, which
     * is 25 on the 0-100 bar. Current readings below 0.004 A show "< 4.00 mA", and readings from
     * 0.01999999 A upward show "> 20.00 mA". Voltage readings of 10 V or more show "> 10.00 V";
     * there is no text for low voltages.
     */
    private void updateAnalogValueInput(byte inputRange, double inputValue, JProgressBar analogProgress) {
        if (inputRange == _4_TO_20_mA) {
            analogProgress.setValue((int) (((inputValue - 0.004) / 0.016) * analogProgress.getMaximum()));
            String inputText = AnalogDomain.CURRENT.toString(inputValue);
            if (inputValue < 0.004) {
                inputText = "< 4.00 mA";
            } else if (inputValue >= 0.01999999) {
                inputText = "> 20.00 mA";
            }
            analogProgress.setString(inputText);
        } else if (inputRange == _0_TO_10_VOLT) {
            analogProgress.setValue((int) (inputValue / 10.0 * analogProgress.getMaximum()));
            String inputText = AnalogDomain.VOLTAGE.toString(inputValue);
            if (inputValue >= 10.0) {
                inputText = "> 10.00 V";
            }
            analogProgress.setString(inputText);
        } else {
            Log.error("RobotIOTab.updateRobotState() Error: Unknown analog input range: " + inputRange);
        }
    }

    /**
     * Indexes values by each widget's own pin number, not by its position in ios. A widget whose
     * pin number is 5 reads values[5]. Any positive byte counts as on. A pin the user changed
     * within the last 150 ms keeps the state the user set.
     */
    private void updateSelection(DigitalNamedIO[] ios, byte[] values, long t) {
        for (DigitalNamedIO io : ios) {
            if (updateOnClick(io.getPin(), t)) {
                io.setSelected(values[io.getPin().getPin()] > 0);
            }
        }
    }

    /**
     * Gives every widget in the group the same enabled state; RobotStateConsumer uses it to make
     * the inputs clickable only in simulation.
     */
    private void updateEnablement(DigitalNamedIO[] ios, boolean enabled) {
        for (DigitalNamedIO each : ios) {
            each.setEnabled(enabled);
        }
    }

    /**
     * Unlike updateSelection, values are read by position in ios, and only a byte of exactly 1
     * counts as on. Pins the user changed within the last 150 ms are skipped.
     */
    private void updateDigitalOut(DigitalNamedIO[] ios, byte[] values, long t) {
        for (int i = 0; i < ios.length; i++) {
            if (updateOnClick(ios[i].getPin(), t)) {
                ios[i].setSelected(values[i] == 1);
            }
        }
    }

    /**
     * True when a robot state may update the pin: either the user has never changed it, or more
     * than 150 ms have passed since the last change. For example, after a click at t = 1000,
     * states at 1100 or 1150 are ignored and a state at 1151 is applied.
     */
    private boolean updateOnClick(Pin pin, long t) {
        Long lastClick = buttonWaitTimer.get(pin);
        if (lastClick != null) {
            // return true if lastClick + 150 < t
            return (t - lastClick) > 150;
        } else {
            return true;
        }
    }

    /**
     * Called when the analog domain changes.
     *
     * @param pinId 0=Ai2, 1=Ai3
     */
    private void onAnalogInChanged(int pinId, int index) {
        if (robotStateUpdate) return;   //if we're updating, we must have gotten here because of a robotState change so bail out

        // In the IO service and in the robot state, the tool combos correspond to analog input
        // pins pinId + 2, but the controller command takes pinId itself. For example, setting
        // analogInCombo3 to voltage stores range 1 for pin 3, compares it with
        // analogInputRange[3], and sends (1, 1).
        getIOService().setAnalogInputRange(pinId + 2, index);
        // After the new range is stored, the tool IO settings receive the complete set of analog
        // input ranges from the IO service.
        toolIOSettings.setAnalogInputRange(getIOService().getAnalogInputRange());
        // The command is sent only when the last robot state reports a different range; the
        // installation is updated in either case.
        if (index != robotStateRecipe.lastProvider().get().analogInputRange[pinId + 2]) {
            try {
                Log.info("To Controller: set_tool_analog_input_domain(" + pinId + ", " + index + ")");
                ControllerSocketSender.sendSetToolAnalogInputDomain(pinId, index);
            } catch (Exception e) {
                Log.error("Failed to set Analog Input Domain", e);
            }
        }
        // The pin is stamped even when no command was sent, so robot states leave this combo alone
        // for the next 150 ms.
        Pin pin = ioNameService.getAllAnalogInputPins()[pinId + 2];
        buttonWaitTimer.put(pin, System.currentTimeMillis());
    }

    /**
     * The two output combos share analogOutChanged and differ only in the output index and labels;
     * analogInCombo0 and analogInCombo1 share analogInChanged in the same way.
     */
    private void analogOutCombo0ActionPerformed() {
        analogOutChanged(0, analogOutCombo0.getSelectedIndex(), analogOutLowRangeLabel0, analogOutHighRangeLabel0);
    }

    private void analogOutCombo1ActionPerformed() {
        analogOutChanged(1, analogOutCombo1.getSelectedIndex(), analogOutLowRangeLabel1, analogOutHighRangeLabel1);
    }

    private void analogInCombo0ActionPerformed() {
        analogInChanged(0, analogInCombo0.getSelectedIndex(), analogLowRangeLabel0, analogHighRangeLabel0);
    }

    private void analogInCombo1ActionPerformed() {
        analogInChanged(1, analogInCombo1.getSelectedIndex(), analogLowRangeLabel1, analogHighRangeLabel1);
    }

    /**
     * Range labels follow the combo whether the change came from the user or from a robot state.
     * Only user changes reach the installation and the controller, and they hold off robot states
     * for this output for 150 ms. Unlike analogInChanged, the domain is sent without first
     * comparing it to the robot state.
     */
    private void analogOutChanged(int pinNo, int domain, JLabel lowRange, JLabel highRange) {
        updateRangeLabels(domain, lowRange, highRange);
        if (!robotStateUpdate) {
            // The hold-off stamp is recorded before the send, so it applies even when sending
            // throws.
            getIOService().setAnalogOutputDomain(pinNo, domain);
            buttonWaitTimer.put(ioNameService.getStandardAnalogOutputPins()[pinNo], System.currentTimeMillis());
            try {
                ControllerSocketSender.sendSetAnalogOutputDomain(pinNo, domain);
            } catch (Exception e) {
                Log.error("RobotIOTab.analogOutChanged() Error: ", e);
            }
        }
        setAnalogOutputDomainTime[pinNo] = System.currentTimeMillis();
    }

    /**
     * Called whenever the analog inputs are changed within the UI
     */
    private void analogInChanged(int pinNo, int domain, JLabel lowRange, JLabel highRange) {
        // The range labels follow the combo for changes from the user and from robot states alike.
        updateRangeLabels(domain, lowRange, highRange);
        if (!robotStateUpdate) {
            // this update is comming from the user changing the state - send over the socket and set
            // the internal state.
            getIOService().setAnalogInputRange(pinNo, domain);
            if (domain != robotStateRecipe.lastProvider().get().analogInputRange[pinNo]) {
                try {
                    // only set over the socket if the robot states and panel are different.
                    Log.info("To Controller: set_standard_analog_input_domain(" + pinNo + ", " + domain + ")");
                    ControllerSocketSender.sendSetAnalogInputDomain(pinNo, domain);
                } catch (Exception e) {
                    Log.error("Failed to set Analog Input Domain", e);
                }
            }

        }
        // Unlike analogOutChanged, this stamp is also taken when the change came from a robot
        // state, so such a change also blocks robot updates of this input for 150 ms.
        Pin pin = ioNameService.getAllAnalogInputPins()[pinNo];
        buttonWaitTimer.put(pin, System.currentTimeMillis());

    }

    /**
     * Maps the mouse x position directly to a slider value, treating 8 px at each end as margin,
     * so a press moves the knob straight to the pointer. For example, width 166 and x = 83 give
     * (83 - 8) / 150 = 0.5, which is 500 of 1000; x = 2 gives a negative fraction that is clamped
     * to 0. The fraction is scaled by the maximum rather than by max - min, so the lower clamp
     * only takes effect when the minimum is above 0.
     */
    public void analogSliderActionPerformed(JSlider jSlider, MouseEvent evt) {
        int w = jSlider.getWidth();
        int x = evt.getX();
        int min = jSlider.getMinimum();
        int max = jSlider.getMaximum();
        double val = (x - 8) / ((double) (w - 16));

        if (val < 0.0) {
            val = 0.0;
        } else if (val > 1.0) {
            val = 1.0;
        }

        int intVal = (int) (val * jSlider.getMaximum());

        if (intVal < min) {
            intVal = min;
        }

        if (intVal > max) {
            intVal = max;
        }

        jSlider.setValue(intVal);
    }

    /**
     * Creates and returns the combo box model containing the values "Current"
     * and "Voltage". This is used for both AI and AO combo boxes
     */
    public DefaultComboBoxModel createCurrentVoltageComboBoxModel() {
        // The element order matters: index 0 must be current and index 1 voltage to match
        // _4_TO_20_mA and _0_TO_10_VOLT. Each call builds a fresh model, so every combo gets a
        // separate one.
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement(viewContext.getTextResource(TextResource.class).current());
        model.addElement(viewContext.getTextResource(TextResource.class).voltage());
        return model;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    //GEN-BEGIN:initComponents
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Builds the whole tree. The center is a two-row grid with inputs above outputs, each row
        // holding the configurable and standard digital groups plus the analog controls. The east
        // column holds the tool inputs above the tool outputs. Range label texts and the
        // "replaceme" bar texts are placeholders that are overwritten by enter and by the first
        // robot state.
        TextResource textResource = viewContext.getTextResource(TextResource.class);

        JPanel jPanel22 = new JPanel();
        JPanel jPanel11 = new JPanel();
        JPanel inputPanel = new JPanel();
        JPanel jPanel9 = new JPanel();
        JPanel jPanel1 = new JPanel();
        JPanel analogInput1Panel = new JPanel();
        analogProgress0 = new JProgressBar();
        analogLowRangeLabel0 = new JLabel();
        analogHighRangeLabel0 = new JLabel();
        analogInCombo0 = new JComboBox();
        analogInput0Label = new JLabel();
        JPanel analogInput2Panel = new JPanel();
        analogProgress1 = new JProgressBar();
        analogLowRangeLabel1 = new JLabel();
        analogHighRangeLabel1 = new JLabel();
        analogInCombo1 = new JComboBox();
        analogInput1Label = new JLabel();
        simulatedLabel1 = new JLabel();
        JPanel jPanel23 = new JPanel();
        configurableInputPanel = new JPanel();
        configurableInput0 = new DigitalNamedIO(fontFactory);
        configurableInput1 = new DigitalNamedIO(fontFactory);
        configurableInput2 = new DigitalNamedIO(fontFactory);
        configurableInput3 = new DigitalNamedIO(fontFactory);
        configurableInput4 = new DigitalNamedIO(fontFactory);
        configurableInput5 = new DigitalNamedIO(fontFactory);
        configurableInput6 = new DigitalNamedIO(fontFactory);
        configurableInput7 = new DigitalNamedIO(fontFactory);
        JSeparator jSeparator4 = new JSeparator();
        standardInputPanel = new JPanel();
        standardInput0 = new DigitalNamedIO(fontFactory);
        standardInput1 = new DigitalNamedIO(fontFactory);
        standardInput2 = new DigitalNamedIO(fontFactory);
        standardInput3 = new DigitalNamedIO(fontFactory);
        standardInput4 = new DigitalNamedIO(fontFactory);
        standardInput5 = new DigitalNamedIO(fontFactory);
        standardInput6 = new DigitalNamedIO(fontFactory);
        standardInput7 = new DigitalNamedIO(fontFactory);
        JSeparator jSeparator6 = new JSeparator();
        JPanel outputPanel = new JPanel();
        JPanel jPanel15 = new JPanel();
        configurableOutputPanel = new JPanel();
        configurableOutput0 = new DigitalNamedIO(fontFactory);
        configurableOutput1 = new DigitalNamedIO(fontFactory);
        configurableOutput2 = new DigitalNamedIO(fontFactory);
        configurableOutput3 = new DigitalNamedIO(fontFactory);
        configurableOutput4 = new DigitalNamedIO(fontFactory);
        configurableOutput5 = new DigitalNamedIO(fontFactory);
        configurableOutput6 = new DigitalNamedIO(fontFactory);
        configurableOutput7 = new DigitalNamedIO(fontFactory);
        JSeparator jSeparator1 = new JSeparator();
        standardOutputPanel = new JPanel();
        standardOutput0 = new DigitalNamedIO(fontFactory);
        standardOutput1 = new DigitalNamedIO(fontFactory);
        standardOutput2 = new DigitalNamedIO(fontFactory);
        standardOutput3 = new DigitalNamedIO(fontFactory);
        standardOutput4 = new DigitalNamedIO(fontFactory);
        standardOutput5 = new DigitalNamedIO(fontFactory);
        standardOutput6 = new DigitalNamedIO(fontFactory);
        standardOutput7 = new DigitalNamedIO(fontFactory);
        JSeparator jSeparator5 = new JSeparator();
        JPanel analogOutputPanel = new JPanel();
        JPanel jPanel5 = new JPanel();
        analogOutput1Panel = new JPanel();
        analogOutSlider0 = new JSlider();
        analogOutLowRangeLabel0 = new JLabel();
        analogOutHighRangeLabel0 = new JLabel();
        analogOutCombo0 = new JComboBox();
        analogOutput0Label = new JLabel();
        simulatedLabel2 = new JLabel();
        analogOutput2Panel = new JPanel();
        analogOutSlider1 = new JSlider();
        analogOutLowRangeLabel1 = new JLabel();
        analogOutHighRangeLabel1 = new JLabel();
        analogOutCombo1 = new JComboBox();
        analogOutput1Label = new JLabel();
        JPanel jPanel12 = new JPanel();
        JPanel toolInputPanel = new JPanel();
        JPanel inputPanel3 = new JPanel();
        digitalToolInputPanel = toolInputOverwriteablePanel;
        JPanel digitalInputPanel3 = new JPanel();
        JLabel jLabel2 = new JLabel();
        toolInput0 = new DigitalNamedIO(fontFactory);
        toolInput1 = new DigitalNamedIO(fontFactory);
        JPanel jPanel33 = new JPanel();
        JPanel analogToolInputPanel = new JPanel();
        analogProgress2 = new JProgressBar();
        analogProgress3 = new JProgressBar();
        analogIn2Label = new JLabel();
        analogInCombo2 = new JComboBox();
        analogInCombo3 = new JComboBox();
        analogIn3Label = new JLabel();
        toolOutput0 = new DigitalNamedIO(fontFactory);
        toolOutput1 = new DigitalNamedIO(fontFactory);
        JPanel toolOutputPanel = createToolOutputPanel();

        setLayout(new BorderLayout());

        jPanel22.setLayout(new BorderLayout());

        // Two rows: the input panel is added first and the output panel second.
        jPanel11.setLayout(new GridLayout(2, 0));

        inputPanel.setBorder(null);
        inputPanel.setLayout(new BorderLayout());

        jPanel9.setLayout(new BorderLayout());

        jPanel1.setBorder(BorderFactory.createTitledBorder(textResource.analogInput()));
        jPanel1.setMaximumSize(new Dimension(590, Short.MAX_VALUE));
        jPanel1.setMinimumSize(new Dimension(590, 169));
        jPanel1.setPreferredSize(new Dimension(590, 219));
        jPanel1.setLayout(new GridBagLayout());

        // Each standard analog input panel has its pin label on row 0, the bar and the domain
        // combo on row 1, and the low and high range labels on row 2.
        analogInput1Panel.setMaximumSize(new Dimension(295, 61));
        analogInput1Panel.setMinimumSize(new Dimension(295, 68));
        analogInput1Panel.setPreferredSize(new Dimension(295, 68));
        analogInput1Panel.setLayout(new GridBagLayout());

        analogProgress0.setMaximumSize(new Dimension(Short.MAX_VALUE, 22));
        analogProgress0.setMinimumSize(new Dimension(150, 22));
        analogProgress0.setPreferredSize(new Dimension(150, 22));
        analogProgress0.setString("replaceme");
        analogProgress0.setStringPainted(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        analogInput1Panel.add(analogProgress0, gridBagConstraints);

        analogLowRangeLabel0.setText("0V");
        analogLowRangeLabel0.setPreferredSize(new Dimension(65, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogInput1Panel.add(analogLowRangeLabel0, gridBagConstraints);

        analogHighRangeLabel0.setHorizontalAlignment(SwingConstants.RIGHT);
        analogHighRangeLabel0.setText("10V");
        analogHighRangeLabel0.setMinimumSize(new Dimension(38, 17));
        analogHighRangeLabel0.setPreferredSize(new Dimension(65, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        analogInput1Panel.add(analogHighRangeLabel0, gridBagConstraints);

        // Combo listeners fire both for user selections and for setSelectedIndex calls made while
        // mirroring robot states; the handlers tell these apart through robotStateUpdate.
        analogInCombo0.setModel(createCurrentVoltageComboBoxModel());
        analogInCombo0.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                analogInCombo0ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 9, 0, 0);
        analogInput1Panel.add(analogInCombo0, gridBagConstraints);

        analogInput0Label.setText(textResource.analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogInput1Panel.add(analogInput0Label, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel1.add(analogInput1Panel, gridBagConstraints);

        analogInput2Panel.setMaximumSize(new Dimension(295, Integer.MAX_VALUE));
        analogInput2Panel.setMinimumSize(new Dimension(295, 68));
        analogInput2Panel.setPreferredSize(new Dimension(295, 68));
        analogInput2Panel.setLayout(new GridBagLayout());

        analogProgress1.setMinimumSize(new Dimension(150, 22));
        analogProgress1.setPreferredSize(new Dimension(150, 22));
        analogProgress1.setString("replaceme");
        analogProgress1.setStringPainted(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        analogInput2Panel.add(analogProgress1, gridBagConstraints);

        analogLowRangeLabel1.setText("0V");
        analogLowRangeLabel1.setPreferredSize(new Dimension(65, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogInput2Panel.add(analogLowRangeLabel1, gridBagConstraints);

        analogHighRangeLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        analogHighRangeLabel1.setText("10V");
        analogHighRangeLabel1.setPreferredSize(new Dimension(65, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        analogInput2Panel.add(analogHighRangeLabel1, gridBagConstraints);

        analogInCombo1.setModel(createCurrentVoltageComboBoxModel());
        analogInCombo1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                analogInCombo1ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        analogInput2Panel.add(analogInCombo1, gridBagConstraints);

        analogInput1Label.setText(textResource.analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogInput2Panel.add(analogInput1Label, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanel1.add(analogInput2Panel, gridBagConstraints);

        // Spans both analog input columns below the two input panels. Its colour is set on every
        // robot state, so this initial red lasts only until the first state arrives.
        simulatedLabel1.setFont(new Font("Dialog", Font.BOLD, 18));
        simulatedLabel1.setForeground(SIMULATED_FONT_COLOR);
        simulatedLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        simulatedLabel1.setText(textResource.simulated());
        simulatedLabel1.setMinimumSize(new Dimension(590, 22));
        simulatedLabel1.setPreferredSize(new Dimension(590, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(simulatedLabel1, gridBagConstraints);

        jPanel9.add(jPanel1, BorderLayout.CENTER);

        inputPanel.add(jPanel9, BorderLayout.CENTER);

        jPanel23.setMinimumSize(new Dimension(590, 0));
        jPanel23.setPreferredSize(new Dimension(590, 131));

        configurableInputPanel.setBackground(new Color(254, 254, 111));
        configurableInputPanel.setBorder(BorderFactory.createTitledBorder(textResource.configurableInput()));
        configurableInputPanel.setLayout(new GridBagLayout());

        // Configurable inputs sit on the even rows 0 to 6, four per column at gridx 2 and gridx 6.
        // The separator at gridx 4 spans rows 0 to 6 between the two columns.
        configurableInput0.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(configurableInput0, gridBagConstraints);

        configurableInput1.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(configurableInput1, gridBagConstraints);

        configurableInput2.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(configurableInput2, gridBagConstraints);

        configurableInput3.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(configurableInput3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(configurableInput4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(configurableInput5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(configurableInput6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipady = 5;
        configurableInputPanel.add(configurableInput7, gridBagConstraints);

        jSeparator4.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.ipadx = 5;
        configurableInputPanel.add(jSeparator4, gridBagConstraints);

        standardInputPanel.setBackground(new Color(225, 225, 225));
        standardInputPanel.setBorder(BorderFactory.createTitledBorder(textResource.digitalInput()));
        standardInputPanel.setLayout(new GridBagLayout());

        // Standard inputs use rows 1 to 4. The left column is anchored to its line end and the
        // right column to its line start, with the separator at gridx 2 between them.
        standardInput0.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardInputPanel.add(standardInput0, gridBagConstraints);

        standardInput1.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardInputPanel.add(standardInput1, gridBagConstraints);

        standardInput2.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardInputPanel.add(standardInput2, gridBagConstraints);

        standardInput3.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardInputPanel.add(standardInput3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardInputPanel.add(standardInput4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardInputPanel.add(standardInput5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardInputPanel.add(standardInput6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardInputPanel.add(standardInput7, gridBagConstraints);

        jSeparator6.setBackground(new Color(250, 250, 235));
        jSeparator6.setForeground(new Color(134, 134, 134));
        jSeparator6.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.ipadx = 5;
        standardInputPanel.add(jSeparator6, gridBagConstraints);

        // The configurable and standard input groups sit side by side at 296 px each and stretch
        // to the same height.
        GroupLayout jPanel23Layout = new GroupLayout(jPanel23);
        jPanel23.setLayout(jPanel23Layout);
        jPanel23Layout.setHorizontalGroup(jPanel23Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel23Layout.createSequentialGroup().add(configurableInputPanel, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(standardInputPanel, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        jPanel23Layout.setVerticalGroup(jPanel23Layout.createParallelGroup(GroupLayout.LEADING).add(configurableInputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(standardInputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        inputPanel.add(jPanel23, BorderLayout.NORTH);

        jPanel11.add(inputPanel);

        outputPanel.setBorder(null);
        outputPanel.setLayout(new BorderLayout());

        jPanel15.setMaximumSize(new Dimension(590, Short.MAX_VALUE));
        jPanel15.setPreferredSize(new Dimension(590, 131));

        configurableOutputPanel.setBackground(new Color(255, 255, 111));
        configurableOutputPanel.setBorder(BorderFactory.createTitledBorder(textResource.configurableOutput()));
        configurableOutputPanel.setLayout(new GridBagLayout());

        configurableOutput0.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        configurableOutputPanel.add(configurableOutput0, gridBagConstraints);

        configurableOutput1.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        configurableOutputPanel.add(configurableOutput1, gridBagConstraints);

        configurableOutput2.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        configurableOutputPanel.add(configurableOutput2, gridBagConstraints);

        configurableOutput3.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        configurableOutputPanel.add(configurableOutput3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        configurableOutputPanel.add(configurableOutput4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        configurableOutputPanel.add(configurableOutput5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        configurableOutputPanel.add(configurableOutput6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        configurableOutputPanel.add(configurableOutput7, gridBagConstraints);

        jSeparator1.setBackground(new Color(250, 250, 235));
        jSeparator1.setForeground(new Color(134, 134, 134));
        jSeparator1.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.ipadx = 5;
        configurableOutputPanel.add(jSeparator1, gridBagConstraints);

        standardOutputPanel.setBackground(new Color(225, 225, 225));
        standardOutputPanel.setBorder(BorderFactory.createTitledBorder(textResource.digitalOutput()));
        standardOutputPanel.setLayout(new GridBagLayout());

        standardOutput0.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardOutputPanel.add(standardOutput0, gridBagConstraints);

        standardOutput1.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardOutputPanel.add(standardOutput1, gridBagConstraints);

        standardOutput2.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardOutputPanel.add(standardOutput2, gridBagConstraints);

        standardOutput3.setBulletAtTheEnd(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardOutputPanel.add(standardOutput3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardOutputPanel.add(standardOutput4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardOutputPanel.add(standardOutput5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardOutputPanel.add(standardOutput6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardOutputPanel.add(standardOutput7, gridBagConstraints);

        jSeparator5.setBackground(new Color(250, 250, 235));
        jSeparator5.setForeground(new Color(134, 134, 134));
        jSeparator5.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.ipadx = 5;
        standardOutputPanel.add(jSeparator5, gridBagConstraints);

        GroupLayout jPanel15Layout = new GroupLayout(jPanel15);
        jPanel15.setLayout(jPanel15Layout);
        jPanel15Layout.setHorizontalGroup(jPanel15Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel15Layout.createSequentialGroup().add(configurableOutputPanel, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(standardOutputPanel, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        // Vertically, the configurable outputs keep their preferred height while the standard
        // outputs stretch to fill the space.
        jPanel15Layout.setVerticalGroup(jPanel15Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel15Layout.createSequentialGroup().add(configurableOutputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE)).add(standardOutputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        outputPanel.add(jPanel15, BorderLayout.NORTH);

        analogOutputPanel.setLayout(new BorderLayout());

        jPanel5.setBorder(BorderFactory.createTitledBorder(textResource.analogOutput()));
        jPanel5.setMinimumSize(new Dimension(590, 120));
        jPanel5.setPreferredSize(new Dimension(590, 183));
        jPanel5.setLayout(new GridBagLayout());

        analogOutput1Panel.setMinimumSize(new Dimension(295, 71));
        analogOutput1Panel.setPreferredSize(new Dimension(295, 68));
        analogOutput1Panel.setLayout(new GridBagLayout());

        // With a maximum of 1000, the slider value is in thousandths of the output range; the
        // mouse handlers send value / 1000 to the controller.
        analogOutSlider0.setMaximum(1000);
        analogOutSlider0.setPaintTicks(true);
        analogOutSlider0.setMinimumSize(new Dimension(150, 28));
        analogOutSlider0.setPreferredSize(new Dimension(150, 28));
        // Press and drag both go to the same handler, which moves the knob to the pointer and
        // sends immediately, so dragging sends a value on every motion event.
        analogOutSlider0.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                analogOutSlider0MousePressed(evt);
            }
        });
        analogOutSlider0.addMouseMotionListener(new MouseMotionAdapter() {

            public void mouseDragged(MouseEvent evt) {
                analogOutSlider0MouseDragged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        analogOutput1Panel.add(analogOutSlider0, gridBagConstraints);

        // Output range labels start at 4mA/20mA and change only through analogOutChanged, which
        // runs for user choices and for combo selections made from robot states; enter does not
        // reset them.
        analogOutLowRangeLabel0.setText("4mA");
        analogOutLowRangeLabel0.setPreferredSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogOutput1Panel.add(analogOutLowRangeLabel0, gridBagConstraints);

        analogOutHighRangeLabel0.setHorizontalAlignment(SwingConstants.RIGHT);
        analogOutHighRangeLabel0.setText("20mA");
        analogOutHighRangeLabel0.setPreferredSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 15);
        analogOutput1Panel.add(analogOutHighRangeLabel0, gridBagConstraints);

        analogOutCombo0.setModel(createCurrentVoltageComboBoxModel());
        analogOutCombo0.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                analogOutCombo0ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        analogOutput1Panel.add(analogOutCombo0, gridBagConstraints);

        analogOutput0Label.setText(textResource.analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogOutput1Panel.add(analogOutput0Label, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel5.add(analogOutput1Panel, gridBagConstraints);

        simulatedLabel2.setFont(new Font("Dialog", Font.BOLD, 18));
        simulatedLabel2.setForeground(SIMULATED_FONT_COLOR);
        simulatedLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        simulatedLabel2.setText(textResource.simulated());
        simulatedLabel2.setMinimumSize(new Dimension(590, 18));
        simulatedLabel2.setPreferredSize(new Dimension(590, 18));
        simulatedLabel2.setMaximumSize(new Dimension(590, 18));
        simulatedLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel5.add(simulatedLabel2, gridBagConstraints);

        analogOutput2Panel.setMinimumSize(new Dimension(295, 71));
        analogOutput2Panel.setPreferredSize(new Dimension(295, 68));
        analogOutput2Panel.setLayout(new GridBagLayout());

        analogOutSlider1.setMaximum(1000);
        analogOutSlider1.setPaintTicks(true);
        analogOutSlider1.setMinimumSize(new Dimension(150, 28));
        analogOutSlider1.setPreferredSize(new Dimension(150, 28));
        analogOutSlider1.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                analogOutSlider1MousePressed(evt);
            }
        });
        analogOutSlider1.addMouseMotionListener(new MouseMotionAdapter() {

            public void mouseDragged(MouseEvent evt) {
                analogOutSlider1MouseDragged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        analogOutput2Panel.add(analogOutSlider1, gridBagConstraints);

        analogOutLowRangeLabel1.setText("4mA");
        analogOutLowRangeLabel1.setPreferredSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogOutput2Panel.add(analogOutLowRangeLabel1, gridBagConstraints);

        analogOutHighRangeLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        analogOutHighRangeLabel1.setText("20mA");
        analogOutHighRangeLabel1.setPreferredSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 15);
        analogOutput2Panel.add(analogOutHighRangeLabel1, gridBagConstraints);

        analogOutCombo1.setModel(createCurrentVoltageComboBoxModel());
        analogOutCombo1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                analogOutCombo1ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        analogOutput2Panel.add(analogOutCombo1, gridBagConstraints);

        analogOutput1Label.setText(textResource.analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogOutput2Panel.add(analogOutput1Label, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel5.add(analogOutput2Panel, gridBagConstraints);

        analogOutputPanel.add(jPanel5, BorderLayout.CENTER);

        outputPanel.add(analogOutputPanel, BorderLayout.CENTER);

        jPanel11.add(outputPanel);

        jPanel22.add(jPanel11, BorderLayout.CENTER);

        // The east column is a two-row grid with the tool inputs on top and the tool outputs
        // below.
        jPanel12.setLayout(new GridLayout(2, 0));

        toolInputPanel.setLayout(new BoxLayout(toolInputPanel, BoxLayout.LINE_AXIS));

        inputPanel3.setBorder(BorderFactory.createTitledBorder(textResource.ioToolInput()));
        inputPanel3.setLayout(new GridLayout(2, 1));

        // This is the OverwriteablePanel from the constructor; the tool input widgets are placed
        // inside it through digitalInputPanel3.
        digitalToolInputPanel.setLayout(new BorderLayout());

        digitalInputPanel3.setLayout(new GridBagLayout());

        jLabel2.setFont(fontFactory.getDefaultFont()
        );
        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel2.setText(textResource.digital());
        jLabel2.setPreferredSize(new Dimension(120, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        digitalInputPanel3.add(jLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        digitalInputPanel3.add(toolInput0, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        digitalInputPanel3.add(toolInput1, gridBagConstraints);

        digitalToolInputPanel.add(digitalInputPanel3, BorderLayout.WEST);

        inputPanel3.add(digitalToolInputPanel);

        jPanel33.setLayout(new BorderLayout());

        analogToolInputPanel.setLayout(new GridBagLayout());

        analogProgress2.setMaximumSize(new Dimension(Short.MAX_VALUE, 22));
        analogProgress2.setMinimumSize(new Dimension(150, 22));
        analogProgress2.setPreferredSize(new Dimension(100, 22));
        analogProgress2.setString("replaceme");
        analogProgress2.setStringPainted(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The tool analog bars sit on rows 1 and 3 with their pin labels on rows 0 and 2; each
        // combo sits to the right of its bar.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        analogToolInputPanel.add(analogProgress2, gridBagConstraints);

        analogProgress3.setMinimumSize(new Dimension(150, 22));
        analogProgress3.setPreferredSize(new Dimension(100, 22));
        analogProgress3.setString("replaceme");
        analogProgress3.setStringPainted(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        analogToolInputPanel.add(analogProgress3, gridBagConstraints);

        analogIn2Label.setText(textResource.analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogToolInputPanel.add(analogIn2Label, gridBagConstraints);

        analogInCombo2.setModel(createCurrentVoltageComboBoxModel());
        analogInCombo2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                analogInCombo2ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        analogToolInputPanel.add(analogInCombo2, gridBagConstraints);

        analogInCombo3.setModel(createCurrentVoltageComboBoxModel());
        analogInCombo3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                analogInCombo3ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        analogToolInputPanel.add(analogInCombo3, gridBagConstraints);

        analogIn3Label.setText(textResource.analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogToolInputPanel.add(analogIn3Label, gridBagConstraints);

        jPanel33.add(analogToolInputPanel, BorderLayout.CENTER);

        inputPanel3.add(jPanel33);

        toolInputPanel.add(inputPanel3);

        jPanel12.add(toolInputPanel);

        jPanel12.add(toolOutputPanel);

        // The tool I/O column is attached to the right of the center grid.
        jPanel22.add(jPanel12, BorderLayout.EAST);

        add(jPanel22, BorderLayout.CENTER);
    }// </editor-fold>
    //GEN-END:initComponents

    private void analogInCombo3ActionPerformed() {
        // The tool combos pass their position among the tool inputs: 1 for analogInCombo3 and 0
        // for analogInCombo2. onAnalogInChanged adds 2 to get the IO service pin index.
        onAnalogInChanged(1, analogInCombo3.getSelectedIndex());
    }

    private void analogInCombo2ActionPerformed() {
        onAnalogInChanged(0, analogInCombo2.getSelectedIndex());
    }

    /**
     * Each drag event repeats the full press handling, including a send to the controller.
     */
    private void analogOutSlider0MouseDragged(MouseEvent evt) {
        analogOutSlider0MousePressed(evt);
    }

    /**
     * Does nothing while the slider is disabled, which enter sets when the output's signal option
     * forbids changes. Otherwise it moves the slider to the pointer and sends the fraction of the
     * maximum, for example 250 / 1000 = 0.25. A failed send is only logged; the time stamp and the
     * hold-off are still recorded.
     */
    private void analogOutSlider0MousePressed(MouseEvent evt) {
        if (analogOutSlider0.isEnabled()) {
            analogSliderActionPerformed(analogOutSlider0, evt);
            try {
                ControllerSocketSender.sendSetAnalogOut(0, (double) analogOutSlider0.getValue() / analogOutSlider0.getMaximum());
            } catch (Exception e) {
                Log.error("RobotIOTab.analogOutSlider0MousePressed() Error: ", e);
            }
            setAnalogOutTime[0] = System.currentTimeMillis();
            buttonWaitTimer.put(ioNameService.getStandardAnalogOutputPins()[0], setAnalogOutTime[0]);
        }
    }

    /**
     * Each drag event repeats the full press handling for output 1, including a send.
     */
    private void analogOutSlider1MouseDragged(MouseEvent evt) {
        analogOutSlider1MousePressed(evt);
    }

    /**
     * Same steps as the output 0 handler, for output index 1 and its own slider.
     */
    private void analogOutSlider1MousePressed(MouseEvent evt) {
        if (analogOutSlider1.isEnabled()) {
            analogSliderActionPerformed(analogOutSlider1, evt);
            try {
                ControllerSocketSender.sendSetAnalogOut(1, (double) analogOutSlider1.getValue() / analogOutSlider1.getMaximum());
            } catch (Exception e) {
                Log.error("RobotIOTab.analogOutSlider1MousePressed() Error: ", e);
            }
            setAnalogOutTime[1] = System.currentTimeMillis();
            buttonWaitTimer.put(ioNameService.getStandardAnalogOutputPins()[1], setAnalogOutTime[1]);
        }
    }

    /**
     * Runs on every change to the voltage slider, including changes made while mirroring robot
     * states. Only 0, 12 and 24 are sent, so intermediate values that a press lands on are
     * ignored. A value equal to the voltage in the last provided robot state is not sent either,
     * so mirroring a state sends nothing. The tool mode is set again with its output and pin modes
     * unchanged before the voltage is stored and sent.
     */
    private void toolVoltageSliderStateChanged() {
        int voltage = toolVoltageSlider.getValue();
        if ((voltage == 0 || voltage == 12 || voltage == 24) && (voltage != robotStateRecipe.lastProvider().get().toolOutputVoltage)) {
            ToolMode currentToolMode = toolIOSettings.getToolMode();
            toolIOSettings.setToolMode(new ToolMode(
                    currentToolMode.getOutputMode(),
                    currentToolMode.getPin0Mode(),
                    currentToolMode.getPin1Mode())
            );
            toolIOSettings.setToolVoltage(Voltage.enumValueOf(voltage));
            ControllerSocketSender.sendSetToolVoltage(voltage);
            // Starts the 150 ms window in which RobotStateConsumer leaves the voltage slider
            // alone.
            setToolVoltageTime = System.currentTimeMillis();
        }
    }

    /**
     * Press and drag only move the knob to the pointer; the change listener decides whether
     * anything is sent.
     */
    private void toolVoltageSliderMousePressed(MouseEvent evt) {
        if (toolVoltageSlider.isEnabled()) {
            analogSliderActionPerformed(toolVoltageSlider, evt);
        }
    }

    private void toolVoltageSliderMouseDragged(MouseEvent evt) {
        if (toolVoltageSlider.isEnabled()) {
            analogSliderActionPerformed(toolVoltageSlider, evt);
        }
    }

    /**
     * The tool output panel is a two-row grid: the digital outputs on top, and the voltage and
     * current panels below. These factory methods are protected and can be overridden, but
     * toolVoltageSlider and currentProgressBar must still be set because every robot state writes
     * to them.
     */
    protected JPanel createToolOutputPanel() {
        JPanel result = new JPanel();
        result.setBorder(BorderFactory.createTitledBorder(viewContext.getTextResource(TextResource.class).ioToolOutput()));
        result.setLayout(new GridLayout(2, 0));
        result.add(createDigitalToolOutputPanel());
        result.add(createVoltageCurrentPanel());

        return result;
    }

    protected JPanel createDigitalToolOutputPanel() {
        // An OverwriteablePanel, so that once initializeDisplayedPins registers toolOutput0 and
        // toolOutput1, their defined names are painted over their labels.
        OverwriteablePanel result = new OverwriteablePanel();
        result.setLayout(new BorderLayout());
        JPanel jPanel3 = new JPanel();
        jPanel3.setLayout(new GridBagLayout());
        JLabel jLabel2 = new JLabel();
        jLabel2.setFont(fontFactory.getDefaultFont());
        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel2.setText(viewContext.getTextResource(TextResource.class).digital());
        jLabel2.setPreferredSize(new java.awt.Dimension(120, 17));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(jLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        jPanel3.add(toolOutput0, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        jPanel3.add(toolOutput1, gridBagConstraints);
        result.add(jPanel3, BorderLayout.WEST);

        helpIdAssigner.assignHelpId(result, "gui:io_tool_digital_output");
        return result;
    }

    /**
     * The range is 0 to 24 with major ticks every 12 and snapping enabled, which marks 0, 12 and
     * 24, the only values the change listener sends.
     */
    protected JSlider createVoltageSlider() {
        JSlider result = new JSlider();
        result.setMajorTickSpacing(12);
        result.setMaximum(24);
        result.setPaintLabels(true);
        result.setPaintTicks(true);
        result.setSnapToTicks(true);
        result.setPreferredSize(new java.awt.Dimension(80, 42));
        // The slider is marked as adjusting from the start; the change listener does not read this
        // flag and reacts to every value.
        result.setValueIsAdjusting(true);
        result.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                toolVoltageSliderMousePressed(evt);
            }
        });
        result.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                toolVoltageSliderStateChanged();
            }
        });
        result.addMouseMotionListener(new MouseMotionAdapter() {

            public void mouseDragged(MouseEvent evt) {
                toolVoltageSliderMouseDragged(evt);
            }
        });
        return result;
    }

    /**
     * Stores the new slider in toolVoltageSlider as a side effect, so calling it again would
     * replace that field with a second slider.
     */
    protected JPanel createVoltagePanel() {
        JPanel result = new JPanel();
        result.setBorder(BorderFactory.createTitledBorder(viewContext.getTextResource(TextResource.class).voltage()));
        result.setLayout(new GridBagLayout());
        toolVoltageSlider = createVoltageSlider();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipady = 5;
        result.add(toolVoltageSlider, gridBagConstraints);
        return result;
    }

    protected JProgressBar createCurrentProgressBar() {
        JProgressBar result = new JProgressBar();
        // A maximum of 600 with values set in mA means the bar is full at 600 mA; for example, 0.3
        // A shows as 300, which is half full.
        result.setMaximum(600);
        result.setPreferredSize(new java.awt.Dimension(70, 24));
        result.setString("0 mA");
        result.setStringPainted(true);
        return result;
    }

    /**
     * Stores the new bar in currentProgressBar as a side effect; RobotStateConsumer writes to
     * whichever bar was created last.
     */
    protected JPanel createCurrentPanel() {
        JPanel result = new JPanel();
        result.setBorder(BorderFactory.createTitledBorder(viewContext.getTextResource(TextResource.class).current()));
        result.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;

        currentProgressBar = createCurrentProgressBar();
        result.add(currentProgressBar, gridBagConstraints);

        return result;
    }

    /**
     * The voltage panel and the current panel sit side by side in a one-row grid.
     */
    protected JPanel createVoltageCurrentPanel() {
        JPanel result = new JPanel();
        result.setLayout(new GridLayout(1, 2));
        result.add(createVoltagePanel());
        result.add(createCurrentPanel());
        return result;
    }

    /**
     * Passes one robot state straight to the consumer on the caller's thread, bypassing the
     * subscription and its delivery on the UI thread.
     */
    void consumeRobotState(RobotState rs) {
        robotStateConsumer.accept(rs);
    }

    private class RobotStateConsumer implements Consumer<RobotState> {

        /**
         * Update the label in this view with a state from the robot.
         */
        public void accept(RobotState rs) {
            // A single timestamp for the whole state, so every hold-off check in this pass
            // compares against the same time.
            long t = System.currentTimeMillis();

            // Set before any widget is touched, so listeners fired by the updates below do not
            // send anything back; it is cleared at the end of the pass.
            robotStateUpdate = true;

            // Update Analog Input Fields
            updateAnalogValueInput(rs.analogInputRange[0], rs.analogIn[0], analogProgress0);
            // Input index i of the state drives progress bar i; bars 2 and 3 are the tool inputs.
            updateAnalogValueInput(rs.analogInputRange[1], rs.analogIn[1], analogProgress1);
            updateAnalogValueInput(rs.analogInputRange[2], rs.analogIn[2], analogProgress2);
            updateAnalogValueInput(rs.analogInputRange[3], rs.analogIn[3], analogProgress3);

            // Update Analog Domain Selection
            Pin[] analogInputPins = ioNameService.getAllAnalogInputPins();
            // The combo for a pin the user changed within the last 150 ms keeps the user's choice.
            updateAnalogDomainSelection(t, rs.analogInputRange[0], analogInputPins[0], analogInCombo0);
            updateAnalogDomainSelection(t, rs.analogInputRange[1], analogInputPins[1], analogInCombo1);
            updateAnalogDomainSelection(t, rs.analogInputRange[2], analogInputPins[2], analogInCombo2);
            updateAnalogDomainSelection(t, rs.analogInputRange[3], analogInputPins[3], analogInCombo3);

            // Updates All Digital Output Selections
            updateDigitalOut(standardOutputs, rs.digitalOut, t);
            // These writes read output bytes by position; the updateSelection calls further down
            // set the same output widgets again by pin number.
            updateDigitalOut(configurableOutputs, rs.configurableOut, t);
            updateDigitalOut(toolOutputs, rs.toolOut, t);

            // Slider position and domain combo of each analog output both use the output's pin in
            // buttonWaitTimer, so one user change holds off both.
            Pin[] analogOutputPins = ioNameService.getStandardAnalogOutputPins();
            // Update Analog Output Fields
            updateAnalogValueOutput(t, rs.analogOut[0], rs.analogOutputDomain[0], analogOutputPins[0], analogOutSlider0);
            updateAnalogValueOutput(t, rs.analogOut[1], rs.analogOutputDomain[1], analogOutputPins[1], analogOutSlider1);
            // Update Analog Domain Selection
            updateAnalogDomainSelection(t, rs.analogOutputDomain[0], analogOutputPins[0], analogOutCombo0);
            updateAnalogDomainSelection(t, rs.analogOutputDomain[1], analogOutputPins[1], analogOutCombo1);

            // The same 150 ms hold-off as updateOnClick, keyed on setToolVoltageTime. The slider
            // moves only when it differs from the state, and the change listener this fires sends
            // nothing when the new value equals the voltage in the last provided robot state.
            if ((t - setToolVoltageTime) > 150 && toolVoltageSlider.getValue() != rs.toolOutputVoltage) {
                toolVoltageSlider.setValue(rs.toolOutputVoltage);
            }

            // On a real robot the simulated labels are hidden by painting their text in the background colour.
            simulatedLabel1.setForeground(rs.real ? simulatedLabel1.getBackground() : SIMULATED_FONT_COLOR);
            simulatedLabel2.setForeground(rs.real ? simulatedLabel1.getBackground() : SIMULATED_FONT_COLOR);

            // Input widgets are clickable only when the robot is simulated; their toggles then go
            // out as set-input commands through ActionListenerImplementation.
            updateEnablement(standardInputs, !rs.real);
            updateEnablement(toolInputs, !rs.real);
            updateEnablement(configurableInputs, !rs.real);

            // toolCurrent is in amperes; multiplying by 1000 gives mA for the 600-wide bar and the
            // three-digit text, for example 0.125 gives 125 and "125 mA".
            currentProgressBar.setValue((int) (1000.0f * rs.toolCurrent));
            currentProgressBar.setString(decimalFormat.format(1000.0f * rs.toolCurrent) + " mA");

            // Sets inputs and outputs by pin number, with any positive byte counting as on. For
            // outputs this runs after updateDigitalOut, so this pass decides what they finally
            // show.
            updateSelection(standardInputs, rs.digitalIn, t);
            updateSelection(standardOutputs, rs.digitalOut, t);
            updateSelection(configurableInputs, rs.configurableIn, t);

            updateSelection(configurableOutputs, rs.configurableOut, t);
            updateSelection(toolInputs, rs.toolIn, t);
            updateSelection(toolOutputs, rs.toolOut, t);

            // Runs after every state, so the enablement of configurable outputs follows pin
            // assignment and signal options rather than the disablePinStrategy result that enter
            // applied.
            updateEnablementOfConfigurableOutputs();
            robotStateUpdate = false;
        }
    }

    /**
     * One instance per widget, created in initializeDisplayedPins. It sends the widget's new
     * selected state using the command that matches the pin's class and direction.
     */
    private final class ActionListenerImplementation implements ActionListener {

        private final DigitalNamedIO digitalNamedIO;
        private final Pin pin;

        public ActionListenerImplementation(DigitalNamedIO digitalNamedIO, Pin pin) {
            this.digitalNamedIO = digitalNamedIO;
            this.pin = pin;
        }

        public void actionPerformed(ActionEvent event) {
            try {
                // Checked in this order; a pin of none of these three classes sends nothing but is
                // still stamped.
                if (pin instanceof ConfigurableIOPin) {
                    if (pin.isInput()) {
                        ControllerSocketSender.sendSetConfigurableIn(pin.getPin(), digitalNamedIO.isSelected());
                    } else {
                        ControllerSocketSender.sendSetConfigurableOut(pin.getPin(), digitalNamedIO.isSelected());
                    }
                } else if (pin instanceof StandardIOPin) {
                    if (pin.isInput()) {
                        ControllerSocketSender.sendSetDigitalIn(pin.getPin(), digitalNamedIO.isSelected());
                    } else {
                        ControllerSocketSender.sendSetDigitalOut(pin.getPin(), digitalNamedIO.isSelected());
                    }
                } else if (pin instanceof ToolIOPin) {
                    if (pin.isInput()) {
                        ControllerSocketSender.sendSetToolIn(pin.getPin(), digitalNamedIO.isSelected());
                    } else {
                        ControllerSocketSender.sendSetToolOut(pin.getPin(), digitalNamedIO.isSelected());
                    }
                }
                // Stamped only when the send succeeds, because an exception jumps straight to the
                // catch; after a failure, the next robot state may set the widget back
                // immediately.
                buttonWaitTimer.put(pin, System.currentTimeMillis());
            } catch (Exception e) {
                Log.error("RobotIOTab.digitalOutButtonActionPerformed() Error: ", e);
            }
        }
    }

    /**
     * Paints each pin's defined name rotated over its label. labels and pins are parallel
     * lists: entry i of one belongs to entry i of the other.
     */
    public class OverwriteablePanel extends JPanel
    {
        /**
         * Filled by initializeDisplayedPins for each widget inside this panel, so in this tab one
         * instance holds the two tool inputs and another the two tool outputs.
         */
        private final List<JLabel> labels = new ArrayList<JLabel>();
        private final List<Pin> pins = new ArrayList<Pin>();

        /**
         * The names are painted over the children, so a child's repaint starts here.
         */
        @Override
        protected boolean isPaintingOrigin() {
            return true;
        }

        @Override
        public void paint(Graphics g) {
            // Children are painted first, so the names are drawn on top of them.
            super.paint(g);
            Graphics2D g2d = (Graphics2D) g;
            final AffineTransform saveAT = g2d.getTransform();
            for (int i = 0; i < labels.size(); i++) {
                final JLabel label = labels.get(i);
                final Pin pin = pins.get(i);
                // A pin whose defined name is neither null nor blank replaces its label: the label
                // is hidden and the name is drawn at a 45 degree slant from the label's
                // bottom-left corner. A blank or null name makes the label visible again.
                if (!StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName())) {
                    label.setVisible(false);
                    // The label lies inside its widget, so its bounds are taken in this panel's coordinates.
                    Rectangle rectangle = SwingUtilities.convertRectangle(label.getParent(), label.getBounds(), this);
                    // The saved transform is restored before each name, so the translation and
                    // rotation used for one name do not carry over to the next.
                    g2d.setTransform(saveAT);
                    g2d.setFont(label.getFont());
                    g2d.translate(rectangle.x, rectangle.y + rectangle.height);
                    // In screen coordinates a negative angle turns counter-clockwise, so the text
                    // rises to the right from its starting point.
                    g2d.rotate(Math.toRadians(-45));
                    g2d.drawString(pin.getDefinedName(), 0, 0);
                } else {
                    label.setVisible(true);
                }
            }
        }
    }
}
