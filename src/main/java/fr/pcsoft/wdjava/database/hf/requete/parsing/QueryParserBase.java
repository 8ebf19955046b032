/*
 * Base parser holding the dialect fixed at construction; AbstractSqlDialect.createQueryParser
 * passes itself.
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.hf.dialect.AbstractSqlDialect;

public class QueryParserBase {
	protected final AbstractSqlDialect dialect;

	public QueryParserBase(AbstractSqlDialect dialect) {
		this.dialect = dialect;
	}
}
