// Replacement for the XML-to-JSON converter library (not served): own code, turns an XML document into JSON text.
package p9;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Parses the builder's XML with DOM and holds it as JSON under the root's tag name; input that
 * fails to parse leaves an empty object, so toString gives {}. Example: <a
 * x="5"><b>1</b><b>2</b></a> gives {"a":{"x":"5","b":["1","2"]}}, with every value a string.
 */
public class b_2 {
    private final JsonObject json = new JsonObject();

    public b_2(b_3 builder, Object unused) {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(builder.xml))).getDocumentElement();
        } catch (Exception e) {
            // not XML: no members
            return;
        }
        json.add(root.getTagName(), convert(root));
    }

    // Attributes become string members and child elements members (repeated ones an array);
    // an element with neither is its text.
    private static JsonElement convert(Element element) {
        JsonObject obj = new JsonObject();
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            obj.addProperty(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            String name = ((Element) child).getTagName();
            JsonElement value = convert((Element) child);
            JsonElement existing = obj.get(name);
            if (existing == null) {
                obj.add(name, value);
            } else if (existing.isJsonArray()) {
                existing.getAsJsonArray().add(value);
            } else {
                JsonArray array = new JsonArray();
                array.add(existing);
                array.add(value);
                obj.add(name, array);
            }
        }
        if (obj.size() == 0) {
            return new JsonPrimitive(element.getTextContent());
        }
        return obj;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class b_3 {
        public final String xml;

        public b_3(String xml) {
            this.xml = xml;
        }
    }
}
