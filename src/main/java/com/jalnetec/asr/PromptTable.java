package com.jalnetec.asr;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.ContentSource2;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Resolves local prompt types 1 to 4 to a sound name and text, from screen reference data when
 * given, otherwise from the built-in table.
 */
class PromptTable
{

  
  private static final String DEFAULT_SCREEN = "default";

  
  /**
   * Keyed by Byte; each value is {sound name, text}. Types outside 1 to 4 have no entry, so
   * getPrompt returns null for them.
   */
  private static Hashtable PROMPTS = new Hashtable(4);

  static
  {
    PROMPTS.put(new Byte((byte) 1), new String[] { "ready-tone", "Ready" });
    PROMPTS.put(new Byte((byte) 2), new String[] { "end-tone", "Stop listening" });
    PROMPTS
        .put(
            new Byte((byte) 3),
            new String[] { "default-say-an-address",
                "Say an address, business name, or category... such as nearest coffee." });
    PROMPTS
        .put(
            new Byte((byte) 4),
            new String[] { "default-i-am-sorry",
                "I'm sorry, I didn't get that. Please say an address, business name, or category... such as nearest coffee" });
  }
  
  /** Root element holding the screens */
  private XmlNode screenRoot;

  /** The table of screens by names */
  private Hashtable screensByName;

  /**
   * Constructor.
   * 
   * @param screensRefData [in] - reference to the screens set reference data
   */
  public PromptTable(ContentSource2 screensRefData)
  {
    if (screensRefData != null)
    {
      screenRoot = ((XmlNode) screensRefData.getContent());
      screensByName = new Hashtable();
      Enumeration strEnum = screenRoot.getChildren("asr-screen");
      while (strEnum.hasMoreElements())
      {
        XmlNode screen = (XmlNode) strEnum.nextElement();
        // A repeated screen name replaces the earlier screen.
        screensByName.put(ElementUtil.getString(screen, "name"), screen);
      }
    }
  }

  /**
   * Return a sound name based on the local prompt ID
   * 
   * @param prompt [in] - local prompt ID
   * @return - name of the sound
   */
  private String toSoundName(byte prompt)
  {
    String soundName = null;
    // These names are matched case-insensitively against the "name" attribute of each instruction.
    switch (prompt)
    {
    case 1:
      soundName = "ready-tone";
      break;
    case 2:
      soundName = "end-tone";
      break;
    case 3:
      soundName = "no-speech";
      break;
    case 4:
      soundName = "low-conf-score";
      break;
    }
    return soundName;
  }

  /**
   * Return the sound ID of the given element.
   * 
   * @param screen [in] - element holding the sound
   * @param promptId [in] - local prompt ID
   * @return - the sound ID
   */
  private String readSoundId(XmlNode screen, byte promptId)
  {
    XmlNode node = ElementUtil.getChild(screen, "sound");
    return ElementUtil.getString(node, "id", null);
  }

  /**
   * Return the prompt text of the given element.
   * 
   * @param screen [in] - element holding the text
   * @param promptId [in] - local prompt ID
   * @return - the prompt text
   */
  private String readText(XmlNode screen, byte promptId)
  {
    XmlNode node = ElementUtil.getChild(screen, "text");
    return ElementUtil.getString(node, "data", null);
  }

  /**
   * Search for the prompt instruction according with the locally known prompt ID.
   * 
   * @param screen [in] - current screen
   * @param promptType [in] - local prompt ID
   * @return - instruction
   */
  private XmlNode findInstruction(XmlNode screen, byte promptType)
  {
    String name = toSoundName(promptType);
    Enumeration strEnum = screen.getChildren("instruction");
    XmlNode instruction = null;
    while (strEnum.hasMoreElements())
    {
      instruction = (XmlNode) strEnum.nextElement();
      if (ElementUtil.getString(instruction, "name", null).equalsIgnoreCase(name))
      {
        break;
      }
      // Reset on each miss, so a loop that finds no match returns null.
      instruction = null;
    }
    return instruction;
  }

  /**
   * Return the prompt files and text.
   * 
   * @param promptType
   *          the local prompt ID
   * @param screenName the name of the screen to use in look-up
   * @return - string array, where [0] - sound file, [1] prompt text
   */
  public String[] getPrompt(byte promptType, String screenName)
  {
    String[] prompt;
    if (this.screenRoot == null)
    {
      // The array from the static table is returned itself, so callers must not change it.
      prompt = (String[]) PROMPTS.get(new Byte(promptType));
    }
    else
    {
      prompt = new String[2];

      // Look-up among the existing screens for the specified screen name and ID,
      // or use default
      boolean useDefault = true;
      // A named screen is used only if it has an instruction for this prompt type; otherwise the
      // "default" screen is used, which must then be present in the screen data.
      if (this.screensByName.containsKey(screenName))
      {
        XmlNode screen = (XmlNode) this.screensByName.get(screenName);
        XmlNode instruction = findInstruction(screen, promptType);
        if (instruction != null)
        {
          prompt[0] = readSoundId(instruction, promptType);
          prompt[1] = readText(instruction, promptType);
          useDefault = false;
        }
      }
      if (useDefault)
      {
        XmlNode instruction;
        XmlNode screen = (XmlNode) this.screensByName.get(DEFAULT_SCREEN);
        instruction = findInstruction(screen, promptType);
        if (prompt[0] == null)
        {
          prompt[0] = readSoundId(instruction, promptType);
        }
        if (prompt[1] == null)
        {
          prompt[1] = readText(instruction, promptType);
        }
      }
    }
    return prompt;
  }

}
