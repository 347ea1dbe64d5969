/*
 * One stored row of a BaseStore table: its id and value blob.
 */
package ltk.sdk;

class Record {

	Record(BaseStore owner)
	{
		this.owner = owner;
	}

	int id;
	byte value[];
	final BaseStore owner;
}
