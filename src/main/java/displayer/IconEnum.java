package displayer;

import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/** An enum that contains all of the possible Icon to display on the displays
 * 
 * This enum allows to interprets numerous display icons individually
 */
public enum IconEnum
{
    /** Icon of an agent */
    AGENT("agent.png"),
    /** Icon of an agent labelised as "A" */
    AGENT_ALICE("agentA.png"),
    /** Icon of an agent labelised as "B" */
    AGENT_BOB("agentB.png"),
    /** Icon of an agent labelised as "C" */
    AGENT_CHARLES("agentC.png"),
    /** Icon of an agent labelised as "E" */
    AGENT_EVE("agentE.png"),
    /** Icon of an agent's destination */
    DESTINATION("destination.png"),
    /** Icon of an agent that reach it's destination */
    AGENT_DESTINATION("agent_at_destination.png")
    ;

    /** The icon image, scaled to 50x50 */
    protected ImageIcon iconRepresentation;

    /**
     * Icons are loaded from the classpath when the enum is first initialized.
     */
    IconEnum(String iconPath)
    {
        try
        {
            // A missing resource makes getResourceAsStream return null, and ImageIO.read then
            // throws IllegalArgumentException. That exception is not caught, so enum
            // initialization fails.
            Image icon = ImageIO.read(getClass().getClassLoader().getResourceAsStream(iconPath));
            iconRepresentation = new ImageIcon((new ImageIcon(icon)).getImage().getScaledInstance(50, 50, Image.SCALE_DEFAULT));
        }
        catch (IOException e)
        {

        }
    }

    public ImageIcon getIconRepresentation()
    {
        return iconRepresentation;
    }
}
