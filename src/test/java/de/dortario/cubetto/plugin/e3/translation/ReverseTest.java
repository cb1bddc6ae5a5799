/*
 * Tests which structures Reverse builds from property types whose E3 ranges point across object
 * types. translate creates a fresh model R of type mt.E3 for each call and lets the given Reverse
 * fill it from the model type r.mt. It then reads the result back through ElementGrabber as one
 * line per association and per aggregation.
 */
package de.dortario.cubetto.plugin.e3.translation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.semture.ecube.elements.instances.Model;

import de.dortario.cubetto.plugin.e3.E3Test;
import de.dortario.cubetto.plugin.e3.elements.CAssociation;
import de.dortario.cubetto.plugin.e3.elements.CNavigableAssociation;
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import org.junit.jupiter.api.Test;

/**
 * Regeln der Rückübersetzung eines Modelltyps in ein E³-Modell
 */
class ReverseTest extends E3Test {

	@Test
	void rangesPointingAtEachOtherBecomeAnAssociationOneSidedOnesAnAggregation() throws Exception {
		// A.bs ranges over B and B.a over A, which makes a pair. A.cs ranges over C, and no
		// property comes back from C. B.x and C.y range over each other's property types rather
		// than over object types.
		read("""
				r.mt ModelType name="R"
				r.a ObjectType name="A" modelType=r.mt
				r.b ObjectType name="B" modelType=r.mt
				r.c ObjectType name="C" modelType=r.mt
				r.a.bs PropertyType name="bs" objectType=r.a structureType=st2 min=0 max=-1
				r.a.bs.r E3Range propertyType=r.a.bs type=r.b
				r.b.a PropertyType name="a" objectType=r.b structureType=st3 min=1 max=1
				r.b.a.r E3Range propertyType=r.b.a type=r.a
				r.a.cs PropertyType name="cs" objectType=r.a structureType=st3 min=0 max=5
				r.a.cs.r E3Range propertyType=r.a.cs type=r.c
				r.b.x PropertyType name="x" objectType=r.b structureType=st3 min=0 max=1
				r.c.y PropertyType name="y" objectType=r.c structureType=st3 min=0 max=1
				r.b.x.r E3Range propertyType=r.b.x type=r.c.y
				r.c.y.r E3Range propertyType=r.c.y type=r.b.x
				""");
		Reverse reverse = new Reverse(session.getRepository().getManager());
		// The role at A's end is a, the property of B that ranges over A, and the role at B's end
		// is bs; st2 prints as List and st3 as Set.
		String expected = """
				A a 1..1 Set - bs 0..-1 List B
				B y 0..1 Set - x 0..1 Set C über Eigenschaftstypen
				A <> cs 0..5 Set C""";
		assertEquals(expected, translate(reverse));
		// derselbe Übersetzer ein zweites Mal: nichts aus dem ersten Lauf wird übersprungen
		assertEquals(expected, translate(reverse));
	}

	private String translate(Reverse reverse) throws Exception {
		// A new model for each call keeps the second run's output apart from the first.
		Model model = session.getRepository().getBuilder().createModel("R", get("mt.E3"));
		reverse.translate(get("r.mt"), model);
		ElementGrabber grabber = new ElementGrabber();
		grabber.init(model);
		StringBuilder sb = new StringBuilder();
		for (CAssociation a : grabber.getAssociations()) {
			// Each association line ends with a newline and the aggregation lines do not, so the
			// text matches the expected one exactly, with its single aggregation at the end.
			sb.append(a.getLeftObjectType() + " " + a.getLeftRoleName() + " " + a.getLeftMinCardinality() + ".." + a.getLeftMaxCardinality() + " "
					+ a.getLeftStructureType() + " - " + a.getRightRoleName() + " " + a.getRightMinCardinality() + ".." + a.getRightMaxCardinality()
					+ " " + a.getRightStructureType() + " " + a.getRightObjectType() + (a.isReferenceByPropertyType() ? " über Eigenschaftstypen" : "") + "\n");
		}
		for (CNavigableAssociation n : grabber.getAggregations()) {
			sb.append(n.getWholeObjectType() + " <> " + n.getRoleName() + " " + n.getMinCardinality() + ".." + n.getMaxCardinality() + " "
					+ n.getStructureType() + " " + n.getPartElement());
		}
		return sb.toString();
	}
}
