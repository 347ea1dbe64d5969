/*
 * Builds a "field-data" XML element from a VoicePrompt, storing each of its values under a named
 * child and its audio as binary "utterance-data".
 */
package com.jalnetec.asr;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


import ltk.sdk.VoicePrompt;

class FieldDataBuilder
{
  
  static XmlNode buildFieldData(VoicePrompt prompt)
  {
    XmlNode fieldData = new XmlNode("field-data");
    ElementUtil.setString(fieldData, "field-name", prompt.getContent());
    ElementUtil.setString(fieldData, "field-type", prompt.getKind());
    ElementUtil.setString(fieldData, "field-text", prompt.getLabel());
    // The prompt's duration is written under the name cursor-position.
    ElementUtil.setInt(fieldData, "cursor-position", prompt.getDuration());
    ElementUtil.setString(fieldData, "utterance-id", prompt.getSpeechText());
    ElementUtil.setString(fieldData, "utterance-encoding", prompt.getAudioFormat());
    fieldData.setBinary("utterance-data", prompt.getAudio());

    return fieldData;
  }
}
