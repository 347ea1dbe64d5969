/*
 * Loads navigation resources from the packed data.tpl file and keeps each parsed result in a
 * process-wide static cache. loadResource is the single path: it builds a key with buildCacheKey,
 * returns the cached XmlNode on a hit, and otherwise decodes the named resource through its
 * template list, parses it and stores it. The public load methods only choose the resource name,
 * type and area. loadAllResources returns an array whose positions are fixed by its name list.
 */
package ltk.sdk;

import com.evridor.common.LTKContext;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.android.NavResource;
import com.jalnetec.io.stream.ByteSource;
import com.jalnetec.io.stream.TpsDecodingSource;
import com.jalnetec.net.io.ContentStream;
import com.jalnetec.net.io.PacketInputStream;
import com.jalnetec.tps.TpsDocumentParser;
import com.jalnetec.xml.XmlNode;

import java.io.ByteArrayInputStream;

import java.util.HashMap;

public class ResourceLoader {
	private static final String DATA_FILE = "data.tpl";
	private static final String IMAGES_FILE = "images.tps";
	private static final String TTF_MAPPING_FILE = "ttfmapping.tps";
	private static final String HOV_MAPPING_FILE = "hovmapping.tps";
	private static final String VOICES_FILE = "voices.tps";
	private static final String VOICE_PROPERTIES_FILE = "voice_properties.tps";
	private static final String TTS_BASIC_AUDIO_FILE = "TTS_basicaudio.tps";

	private static final String VOICES_PREFIX = "voices-";
	private static final String VOICE_PROPERTIES_PREFIX = "voice_properties-";
	private static final String TTS_BASIC_AUDIO_PREFIX = "TTS_basicaudio-";
	private static final String TPS_EXTENSION = ".tps";

	private static final String ADMIN_FILE = "admin.tps";
	private static final String DISTANCE_FILE = "distance.tps";
	

	private static final String LANG_CONFIG_FILE = "langconf.tps";
	/**
	 * Shared by every call and keyed by buildCacheKey. This class only adds entries, so each key
	 * is parsed once for as long as the class is loaded.
	 */
	private static HashMap cache = new HashMap();
	
	

	private LTKContext context;
	private String voice;
	private String area;
	private NBIContextImpl.ResSource source;
	private boolean fullLangSet;

	private ResourceLoader() {
	}

	/**
	 * A loader for the resources of one voice and area, for a route engine request. Nothing is read
	 * here.
	 */
	public static ResourceLoader create(LTKContext context, String voice, String area,
			NBIContextImpl.ResSource source, boolean fullLangSet) {
		ResourceLoader loader = new ResourceLoader();
		loader.context = context;
		loader.voice = voice;
		loader.area = area;
		loader.source = source;
		loader.fullLangSet = fullLangSet;
		return loader;
	}
	
	/**
	 * Load the distance config resource.
	 */
	public static XmlNode loadDistance(LTKContext context, NBIContextImpl.ResSource source) {
		return loadResource(context, null, DISTANCE_FILE, NavResource.ResType.common, source);
	}
	
	/**
	 * Load voice properties.
	 */
	public static XmlNode loadVoiceProperties(LTKContext context, String voice) {
		return loadResource(context, voice, VOICE_PROPERTIES_FILE, NavResource.ResType.voices, NBIContextImpl.ResSource.navres);
	}

	/**
	 * Load resource from data.tpl file.
	 */
	private static XmlNode loadResource(LTKContext context, String area, String resourceName, NavResource.ResType type, NBIContextImpl.ResSource source) {
		// The key decides reuse. Common resources ignore area and locale, so two areas share one
		// entry for the same name and source.
		String key = buildCacheKey(context, resourceName, area, type, source);
		
		XmlNode tpf = (XmlNode) cache.get(key);
		
		if (tpf == null) {
			// On a miss, the template strings are parsed first because the decoding source needs
			// them. The body is then wrapped as packets, a length-bounded content stream and a TPS
			// decoder, and finally parsed into an XmlNode.
			TemplateResource cs = new TemplateResource(context, area, DATA_FILE, resourceName, type, source);
			String[] templates = TpsDocumentParser.parseTemplates(cs.getTemplateBytes());
			byte[] body = cs.getResourceBytes();
			ByteSource tplStream = new TpsDecodingSource(new ContentStream(new PacketInputStream(
					new ByteArrayInputStream(body)), body.length), templates);
			tpf = TpsDocumentParser.parse(templates, tplStream);
			// Only a fully parsed result is cached, so an exception above leaves no entry and the
			// next call tries again.
			cache.put(key, tpf);
			cs.release();
		}

		return tpf;
	}

	public static XmlNode loadNavConfig(LTKContext context, boolean isPedestrian, NBIContextImpl.ResSource source) {
		XmlNode resource = loadResource(context, null, ADMIN_FILE, NavResource.ResType.common, source);
		// Pedestrian mode selects "ped-nav-config", otherwise "nav-config". A missing child is
		// reported as a NullPointerException with a message.
		resource = resource.getChild((isPedestrian)? "ped-nav-config" : "nav-config");
		if (resource == null) {
			throw new NullPointerException("NavConfig object is NULL");
		}
		return resource;
	}

	public static XmlNode[] loadAllResources(LTKContext context, String voice, String area, 
			NBIContextImpl.ResSource source, boolean loadFullLangSet) {

		// A full language set swaps voice properties for the TTS basic audio file and loads it as
		// a localized resource instead of a voice resource.
		String voicePropertiesStr = loadFullLangSet ? TTS_BASIC_AUDIO_FILE : VOICE_PROPERTIES_FILE;
		String voicePropertiesPrefix = loadFullLangSet ? TTS_BASIC_AUDIO_PREFIX : VOICE_PROPERTIES_PREFIX;
		NavResource.ResType voicesResType = loadFullLangSet ? NavResource.ResType.localized : NavResource.ResType.voices;

		// The positions are fixed (0 images, 1 voices, 2 voice properties or audio, 3 TTF mapping,
		// 4 HOV mapping), followed by the area image files. The returned array uses the same
		// positions.
		String[] arr = new String[] {IMAGES_FILE, VOICES_FILE, voicePropertiesStr, TTF_MAPPING_FILE, HOV_MAPPING_FILE};
		String[] areasArr = new String[] {};
		// images is a fixed string, so this check always passes. Splitting it on commas gives one
		// area file, images-USA.tps, which makes six resources in all.
		String images = "images-USA";
		if ((images != null) && (!"".equals(images))) {
			String[] imagesArr = images.split(",");
			areasArr = new String[imagesArr.length];
			for (int i = 0; i < areasArr.length; i++) {
				areasArr[i] = imagesArr[i] + TPS_EXTENSION;
			}
		} 

		String[] tmp = new String[arr.length + areasArr.length];
		System.arraycopy(arr, 0, tmp, 0, arr.length);
		System.arraycopy(areasArr, 0, tmp, arr.length, areasArr.length);
		arr = tmp;

		// For mapres, the voices and properties names take the voice as a suffix; for example,
		// voice "en-US" gives "voices-en-US.tps" and "voice_properties-en-US.tps".
		if (source.equals(NBIContextImpl.ResSource.mapres)) {
			arr[1] = VOICES_PREFIX + voice + TPS_EXTENSION;
			arr[2] = voicePropertiesPrefix + voice + TPS_EXTENSION;
		}

		// This must line up with arr position by position; the area image files are all common.
		NavResource.ResType[] arr2 = new NavResource.ResType[] {NavResource.ResType.common, NavResource.ResType.localized, voicesResType, NavResource.ResType.common, NavResource.ResType.common};
		NavResource.ResType[] areasArr2 = new NavResource.ResType[areasArr.length];
		for (int i = 0; i < areasArr2.length; i++) {
			areasArr2[i] = NavResource.ResType.common;
		}
		NavResource.ResType[] typesTmp = new NavResource.ResType[arr2.length + areasArr2.length];
		System.arraycopy(arr2, 0, typesTmp, 0, arr2.length);
		System.arraycopy(areasArr2, 0, typesTmp, arr2.length, areasArr2.length);
		arr2 = typesTmp;
		
		XmlNode[] resources = new XmlNode[arr.length];
		for (int i = 0; i < arr.length; i++) {
			// area is passed for every resource, but buildCacheKey uses it only for voice
			// resources.
			resources[i] = ResourceLoader.loadResource(context, area, arr[i], arr2[i], source);
		}

		return resources;
	}

	public static XmlNode loadLangConfig(LTKContext context, NBIContextImpl.ResSource source) {
		return loadResource(context, null, LANG_CONFIG_FILE, NavResource.ResType.common, source);
	}

	/**
	 * Voice keys are locale_name_source, or locale_name_area_source when area is set. Common keys
	 * are name_source. Any other type gets locale_name_source. For example, admin.tps gives
	 * "admin.tps_" followed by the source's string form.
	 */
	private static String buildCacheKey(LTKContext context, String name, String area, NavResource.ResType type, NBIContextImpl.ResSource source) {
		switch (type) {
		case voices:
			String locale = NavResource.getLocale(context);
			// A null area and an empty area both give the key without an area part.
			if ((area == null) || (area.isEmpty())) {
				return locale + "_" + name + "_" + source;
			} else {
				return locale + "_" + name + "_" + area + "_" + source;
			}
			
		case common:
			return name + "_" + source;

		default:
			return NavResource.getLocale(context) + "_" + name + "_" + source;
		}
	}
}
