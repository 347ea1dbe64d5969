/*
 * Builds an "asr-stats" request that reports the words, engine, language, asr-id, timing and
 * optional country of a Recognizer's current recognition. Every network outcome, whether sent,
 * answered, failed or finished, calls statsFinished on the RecognitionSession and does nothing
 * else.
 */
package com.jalnetec.asr;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;

import ltk.sdk.AbstractRequest;
import ltk.sdk.NetworkRequest;
import ltk.sdk.Recognizer;

/**
 * This element is used to post recognition statistics.
 */
public class AsrStatsElement extends AbstractRequest {
	Recognizer service;
	RecognitionSession session;

	public AsrStatsElement(Recognizer service, RecognitionSession session) {
		this.service = service;
		this.session = session;
	}

	private void writeWords(XmlNode writer) {
		// getRequest is called again for each word, so it has to keep returning the same request
		// while the words are written.
		int wordCount = service.getRequest().getWordCount();
		for (int i = 0; i < wordCount; i++) {
			writer.addChild(FieldDataBuilder.buildFieldData(service.getRequest().getWord(i)));
		}
	}

	/**
	 * Unlike the reco request, the engine and timing come from the Recognizer itself rather than
	 * from its request.
	 */
	@Override
	public void addQueryParams(XmlNode writer) {
		// <words>
		writeWords(writer);

		// <asr-engine>
		ElementUtil.setString(writer, "asr-engine", service.getAsrEngine());

		// <user-lang>
		ElementUtil.setString(writer, "user-lang", service.getRequest().getLanguage());

		// <asr-id>
		ElementUtil.setString(writer, "asr-id", service.getRequest().getAsrId());

		// <timing>
		ElementUtil.setString(writer, "timing", service.getTiming());

		// <country>
        String country = service.getRequest().getCountry();
        // Country is sent only when non-null and non-empty.
        if (country != null && country.length() != 0) {
            ElementUtil.setString(writer, "country", country);
        }
	}

	@Override
	public void onSent(NetworkRequest request) {
		session.statsFinished();
	}

	@Override
	public void onResponse(NetworkRequest request, XmlNode result) {
		session.statsFinished();
	}

	@Override
	public void onFailed(NetworkRequest request, NBException exception) {
		session.statsFinished();
	}

	@Override
	public void onFinished(NetworkRequest request) {
		session.statsFinished();
	}

	@Override
	protected String getType() {
		return "asr-stats";
	}
}
