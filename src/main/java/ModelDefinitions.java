/** Version A name of ModelDefinition.loadModel (the cached definition of this id, decoded on first use). */
public class ModelDefinitions {
	static ModelDefinition get(int id, int guard) {
		return ModelDefinition.loadModel(id);
	}
}
