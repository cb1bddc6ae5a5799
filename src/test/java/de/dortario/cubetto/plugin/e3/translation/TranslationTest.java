/*
 * Tests rules of the forward translation against changes to the shop model. Each test reads its
 * input and runs the translate item on model m. It then looks at the created elements of one class
 * or, where the run is refused, at the dialogs and the findings window it opens. The cases cover
 * associations by property type, connector definitions, inconsistent models and the choice among
 * several model types.
 */
package de.dortario.cubetto.plugin.e3.translation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.elements.types.E3Range;
import com.semture.ecube.elements.types.ModelType;
import com.semture.ecube.elements.types.ObjectType;
import com.semture.ecube.elements.types.PresentationPropertyType;

import de.dortario.cubetto.plugin.e3.E3Test;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

/**
 * Regeln der Überführung "E3-Modell überführen" am geänderten Shop-Modell (unverändert: siehe JobsTest)
 */
class TranslationTest extends E3Test {

	private static final String TRANSLATE = "E3-Modell überführen";

	@Test
	void associationByPropertyTypeRangesOverTheOppositePropertyType() throws Exception {
		// ohne byPropertyType zeigen beide auf den Objekttyp am anderen Ende (siehe JobsTest), die Aggregation immer
		read(shop("as.by BooleanProperty object=as propertyType=pt.Association.byPropertyType value=true"));
		// Each created E3Range as "Owner.property -> target class and name".
		List<String> ranges = of(E3Range.class, run("m", TRANSLATE)).stream().map(r -> r.getPropertyType().getObjectType().getName() + "."
				+ r.getPropertyType().getName() + " -> " + r.getE3Type().getClass().getSimpleName() + " " + r.getE3Type().getName()).toList();
		// kunde and bestellungen thus range over each other's property types, while positionen
		// still ranges over the object type Position.
		assertEquals(List.of("Kunde.bestellungen -> PropertyType kunde", "Bestellung.kunde -> PropertyType bestellungen",
				"Bestellung.positionen -> ObjectType Position"), ranges);
	}

	@Test
	void connectorDefinitionsSetOrAvoidConnectors() throws Exception {
		// Shop meidet 2 (nur 1 bleibt, siehe JobsTest); set: nur die genannten; ohne Definition: alle Konnektoren
		read(shop("cd.t StringProperty object=cd propertyType=pt.ConnectorDefinition.type value=\"set\""));
		// get(0) is the only presentation property type created, bestellungen of Kunde as in
		// JobsTest.
		assertEquals(List.of(2L), of(PresentationPropertyType.class, run("m", TRANSLATE)).get(0).getConnectorIDs());
		read(shop("pot.cd"));
		assertEquals(List.of(1L, 2L), of(PresentationPropertyType.class, run("m", TRANSLATE)).get(0).getConnectorIDs());
	}

	@Test
	void inconsistentModelIsNotTranslated() throws Exception {
		// Without the min of Datum the model has an error, so the run creates nothing, shows the
		// error dialog and then the findings window.
		read(shop("datum.min"));
		CompletableFuture<List<String>> info = answer("OK", null);
		assertEquals(List.of(), run("m", TRANSLATE));
		assertEquals(List.of("Fehler", "Das Modell ist inkonsistent. Bitte beseitigen Sie zunächst die im folgenden Dialog angezeigten Fehler."),
				answered(info));
		assertEquals(List.of("Konsistenzprüfung", "Fehler | [PropertyType] Datum |  | Angabe der Min-Kardinalität fehlt"),
				showing("Konsistenzprüfung"));
		// ein Hinweis und eine Warnung halten sie nicht auf
		read(shop("pos.pt"));
		assertEquals("[Person, Kunde, Bestellung, Position]", names(of(ObjectType.class, run("m", TRANSLATE))));
	}

	@Test
	void modelTypeToTranslateIsChosen() throws Exception {
		// Two model types, A and B, with one object type each: Oa in A and Ob in B.
		String twoModelTypes = """
				m Model name="Zwei" modelType=mt.E3
				a Object name="A" model=m objectType=ot.ModelType
				b Object name="B" model=m objectType=ot.ModelType
				oa Object name="Oa" model=m objectType=ot.ObjectType
				oa.mt E3Property object=oa propertyType=pt.ObjectType.modelType value=a
				ob Object name="Ob" model=m objectType=ot.ObjectType
				ob.mt E3Property object=ob propertyType=pt.ObjectType.modelType value=b
				""";
		read(twoModelTypes);
		// The chooser lists A and B after its title and question; picking B translates only B and
		// its Ob.
		CompletableFuture<List<String>> dialog = answer("OK", "B");
		List<E3Object> created = run("m", TRANSLATE);
		assertEquals(List.of("Modelltyp auswählen", "Das E³-Modell enthält mehrere Modelltypen. Welcher soll überführt werden?", "A", "B"),
				answered(dialog));
		assertEquals("[B] [Ob]", names(of(ModelType.class, created)) + " " + names(of(ObjectType.class, created)));

		read(twoModelTypes);
		// Cancelling the choice creates nothing.
		dialog = answer("Abbrechen", null);
		assertEquals(List.of(), run("m", TRANSLATE));
		answered(dialog);

		// ohne Modelltyp: eine Fehlermeldung
		read("m Model name=\"Leer\" modelType=mt.E3");
		dialog = answer("OK", null);
		assertEquals(List.of(), run("m", TRANSLATE));
		assertEquals(List.of("Fehler", "Bitte definieren Sie einen Modelltypen im ausgewählten E³-Modell."), answered(dialog));
	}
}
