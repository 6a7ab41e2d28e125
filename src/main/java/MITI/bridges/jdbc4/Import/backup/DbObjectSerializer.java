package MITI.bridges.jdbc4.Import.backup;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.objects.DbObject;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the objects of one kind (schemas, tables and views, columns, keys, ...) that an import read
 * from a database to a file of a backup, and reads them back in their order.
 */
public class DbObjectSerializer
{
	private DbObjectSerializer()
	{
	}

	public static void write(File file, List<? extends DbObject> objects) throws MIRException
	{
		file.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(Files.newOutputStream(file.toPath()))))
		{
			out.writeInt(objects.size());
			for (DbObject object : objects)
			{
				out.writeObject(object);
			}
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_JDBC4.ERR_BACKUP_WRITE.getMessage(file.getPath(), e.toString()), e);
		}
	}

	/**
	 * The objects of a file; none when the backup holds no file of that kind.
	 */
	public static <T extends DbObject> List<T> read(File file, Class<T> type) throws MIRException
	{
		List<T> objects = new ArrayList<>();
		if (!file.isFile())
		{
			return objects;
		}
		try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(Files.newInputStream(file.toPath()))))
		{
			for (int i = in.readInt(); i > 0; i--)
			{
				objects.add(type.cast(in.readObject()));
			}
		}
		catch (IOException | ClassNotFoundException | ClassCastException e)
		{
			throw new MIRException(MBI_JDBC4.ERR_BACKUP_READ.getMessage(file.getPath(), e.toString()), e);
		}
		return objects;
	}
}
