/*
 * Wraps an XmlNode as a DataNode. It carries a namespace that is used for string attribute lookups
 * and passed on to child wrappers. Lookups delegate to ElementUtil, and any exception they raise
 * becomes a DataNodeException with the original message. getSource exposes the wrapped XmlNode,
 * and the optional file name is kept only by the node built with it.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.data.node.DataNode;
import com.jalnetec.data.node.DataNodeException;

public class XmlElementNode implements DataNode {
	private XmlNode node;
	private String namespace;
	private String fileName;

	XmlElementNode(XmlNode node, String namespace) {
		this.node = node;
		this.namespace = namespace;
	}

	XmlElementNode(XmlNode node, String namespace, String fileName) {
		this.node = node;
		this.namespace = namespace;
		this.fileName = fileName;
	}

	@Override
	public DataNode getChild(int index) {
		// Children keep the namespace but not the file name, so their getFileName returns null.
		return new XmlElementNode(node.getChild(index), namespace);
	}

	@Override
	public DataNode getChild(String name) throws DataNodeException {
		try {
			// A null result and an exception from ElementUtil both end in the same
			// DataNodeException.
			XmlNode node2 = ElementUtil.getChild(node, name);
			if (node2 != null)
				return new XmlElementNode(node2, namespace);
		} catch (Exception ex) {
			throw new DataNodeException("Child doesnt exist or more than one child exist");
		}

		throw new DataNodeException("Child doesnt exist or more than one child exist");
	}

	@Override
	public String getName() {
		return node.getName();
	}

	@Override
	public int getChildCount() {
		return node.getChildCount();
	}

	@Override
	public boolean contains(String name) {
		return node.contains(name);
	}

	@Override
	public String getString(String attrib) throws DataNodeException {
		String result;
		try {
			// Only string lookups pass the namespace; the numeric getters look attributes up
			// without it.
			result = ElementUtil.getString(node, attrib, namespace);
		} catch (Exception e) {
			throw new DataNodeException(e.getMessage());
		}
		return result;
	}

	@Override
	public Object getSource() {
		return node;
	}

	@Override
	public int getInt(String attrib) throws DataNodeException {
		int result;
		try {
			result = ElementUtil.getInt(node, attrib);
		} catch (Exception e) {
			throw new DataNodeException(e.getMessage());
		}
		return result;
	}

	@Override
	public long getLong(String attrib) throws DataNodeException {
		long result;
		try {
			result = ElementUtil.getInt(node, attrib);
		} catch (Exception e) {
			throw new DataNodeException(e.getMessage());
		}
		return result;
	}

	@Override
	public double getDouble(String attrib) throws DataNodeException {
		double result;
		try {
			result = ElementUtil.getDouble(node, attrib);
		} catch (Exception e) {
			throw new DataNodeException(e.getMessage());
		}
		return result;
	}

	@Override
	public float getFloat(String attrib) throws DataNodeException {
		float result;
		try {
			result = ElementUtil.getFloat(node, attrib);
		} catch (Exception e) {
			throw new DataNodeException(e.getMessage());
		}
		return result;
	}

	@Override
	public String getFileName() {
		// Returns null when the node was built with the two-argument constructor.
		return fileName;
	}

}
