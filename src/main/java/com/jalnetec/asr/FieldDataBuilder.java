package com.jalnetec.asr;

import com.jalnetec.protocol.WritableElement;
import com.jalnetec.protocol.util.NumberAttr;
import com.jalnetec.protocol.util.StringAttr;

import ltk.sdk.VoicePrompt;

class FieldDataBuilder
{
  
  /**
   * Copies the prompt's values into a "field-data" element, one attribute per getter as paired
   * below; the audio bytes go in as binary "utterance-data".
   */
  static WritableElement buildFieldData(VoicePrompt prompt)
  {
    WritableElement fieldData = new WritableElement("field-data");
    StringAttr.setValue(fieldData, "field-name", prompt.getContent());
    StringAttr.setValue(fieldData, "field-type", prompt.getKind());
    StringAttr.setValue(fieldData, "field-text", prompt.getLabel());
    NumberAttr.setValue(fieldData, "cursor-position", prompt.getDuration());
    StringAttr.setValue(fieldData, "utterance-id", prompt.getSpeechText());
    StringAttr.setValue(fieldData, "utterance-encoding", prompt.getAudioFormat());
    fieldData.setBinary("utterance-data", prompt.getAudio());

    return fieldData;
  }
}
