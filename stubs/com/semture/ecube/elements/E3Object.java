// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements;

import com.semture.ecube.repository.Repository;
import com.semture.ecube.repository.cm.Key;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Element des Repositorys: Schlüssel, Namen je Sprache, Information
 */
public abstract class E3Object implements InformationOwner {
	private final Repository repository;
	private final Key key;
	/**
	 * Namen je Sprache; unter null der Name für alle Sprachen
	 */
	private final Map<Locale, String> names = new LinkedHashMap<Locale, String>();
	private Information information;

	protected E3Object(Repository repository) {
		this.repository = repository;
		this.key = repository.register(this);
	}

	public Repository getRepository() {
		return repository;
	}

	public Key getKey() {
		return key;
	}

	public boolean equalsByKey(E3Object other) {
		return other != null && key.equals(other.getKey());
	}

	public String getName() {
		return getName(Locale.getDefault());
	}

	/**
	 * der Name in der Sprache, sonst in ihrer Grundsprache, sonst der für alle Sprachen, sonst irgendeiner
	 */
	public String getName(Locale locale) {
		String name = names.get(locale);
		if (name == null && locale != null) {
			name = names.get(new Locale(locale.getLanguage()));
		}
		if (name == null) {
			name = names.get(null);
		}
		if (name == null && !names.isEmpty()) {
			name = names.values().iterator().next();
		}
		return name;
	}

	/**
	 * setzt den Namen einer Sprache; locale null: für alle Sprachen
	 */
	public void setName(String name, Locale locale) {
		if (name == null) {
			names.remove(locale);
		}
		else {
			names.put(locale, name);
		}
	}

	public Map<Locale, String> getNames() {
		return names;
	}

	@Override
	public Information getInformation() {
		return information;
	}

	void setInformation(Information information) {
		this.information = information;
	}

	/**
	 * das Element der Sammlung mit diesem Namen in der Sprache, oder null
	 */
	public static <T extends E3Object> T find(Iterable<T> elements, String name, Locale locale) {
		for (T element : elements) {
			if (name.equals(element.getName(locale))) {
				return element;
			}
		}
		return null;
	}
}
